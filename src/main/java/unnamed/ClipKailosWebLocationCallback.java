/*
 * Receives KAILOS location results and pushes them into the fragment's WebView as JavaScript
 * calls. A null location triggers onLocationNull(). Otherwise the result type picks the call:
 * onLocationUpdate with nine arguments for not-found, in-building, in-boundary and outdoor
 * results, or onLocationProviderGPS() when an in-building or boundary fix came from a provider
 * other than KAILOS. Each onLocationUpdate call also carries the fragment's current pressure and
 * orientation values, and failures are only logged and shown as a debug toast.
 */
package unnamed;

import com.kt.android.showtouch.kailos.ClipKailosFragment;
import com.kt.android.showtouch.kailos.ClipKailosFunc;
import com.rcm.android.util.Log;

import kr.ac.vallavo.isilab.kailos.KailosException;
import kr.ac.vallavo.isilab.kailos.KailosLocation;
import kr.ac.vallavo.isilab.kailos.KailosLocationListener;
import kr.ac.vallavo.isilab.kailos.LocationProvider;
import kr.ac.vallavo.isilab.kailos.LocationResultType;

public class ClipKailosWebLocationCallback implements KailosLocationListener
{
    final ClipKailosFragment _fragment;

    public ClipKailosWebLocationCallback(ClipKailosFragment inFragment)
    {
        _fragment = inFragment;
    }

    @Override
    public void onReceivedLocation(LocationResultType inResultType, KailosLocation result)
    {
        // The null check runs before the result type is read, so a null location is reported the
        // same way whatever type arrived with it.
        if (result == null)
        {
            Log.d(_fragment.TAG, "[initKailosListener] location is NULL");
            ClipKailosFunc.showDebugToast(_fragment.getActivity(), "location == null !!!");
            ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationNull()");
            return;
        }

        Log.d(_fragment.TAG, "[initKailosListener][onReceivedLocation] : Result : " + inResultType);

        switch (inResultType)
        {
            case NOT_FOUND_LOCATION:
            {
                Log.d(_fragment.TAG, "[onReceivedLocation] 현재 위치를 찾을 수 없습니다.");
                // Argument order as built here: two empty strings, floor id, longitude, latitude,
                // type name, pressure, floor level, orientation. With no location, the floor id
                // and coordinates are empty strings and the floor level is 0.
                ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationUpdate( \'\', \'\', \'\', \'\', \'\', \'NOT_FOUND_LOCATION\', " + ClipKailosFragment.getPressure(_fragment).toString() + ", 0, " + ClipKailosFragment.getOrientation(_fragment).toString() + " )");

                ClipKailosFunc.showDebugToast(_fragment.getActivity(), "현재 위치를 찾을 수 없습니다.");
                break;
            }
            case IN_SERVICE_BUILDING:
            {
                Log.d(_fragment.TAG, "[onReceivedLocation] 서비스 건물 안에 있습니다.");
                Log.d(_fragment.TAG, "[onReceivedLocation] 위치 정보 " + result.toString());

                // Only fixes from the KAILOS provider are sent as indoor updates; a fix from any
                // other provider is reported to the page through onLocationProviderGPS().
                if( result.getProvider() == LocationProvider.KAILOS)
                {
                    // Floor id and floor level are stored in the fragment's class-level pending
                    // fields before the page is updated.
                    ClipKailosFragment.setPendingJavascript( result.getFloorId() );
                    ClipKailosFragment.setPendingCount( result.getFloorLevel() );
                    // Example: floor id F1, longitude 127.0, latitude 37.5, pressure 1013.2, level
                    // 1 and orientation 90.0 give javascript:onLocationUpdate( '', '', 'F1',
                    // 127.0, 37.5, 'IN_SERVICE_BUILDING', 1013.2, 1, 90.0 ). Only the floor id is
                    // quoted; the numbers are inserted bare.
                    ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationUpdate( \'\', \'\', \'" +
                            result.getFloorId() + "\', " +
                            result.getLongitude() + ", " +
                            result.getLatitude() + ", \'IN_SERVICE_BUILDING\', " +
                            ClipKailosFragment.getPressure(_fragment).toString() + ", " +
                            Integer.toString( result.getFloorLevel() ) + ", " +
                            ClipKailosFragment.getOrientation(_fragment).toString() + " )" );
                }
                else
                {
                    ClipKailosFunc.showDebugToast(_fragment.getActivity(), "provider == " + result.getProvider() );
                    ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationProviderGPS()");
                }
                break;
            }
            case IN_SERVICE_BOUNDARY:
            {
                Log.d(_fragment.TAG, "[onReceivedLocation] 서비스 영역 안에 있습니다.");
                Log.d(_fragment.TAG, "[onReceivedLocation] 위치 정보 " + result.toString());

                // This case runs the same provider check and pending-field update as the
                // in-building case; only the type label IN_SERVICE_BOUNDARY differs.
                if( result.getProvider() == LocationProvider.KAILOS)
                {
                    ClipKailosFragment.setPendingJavascript( result.getFloorId() );
                    ClipKailosFragment.setPendingCount( result.getFloorLevel() );
                    ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationUpdate( \'\', \'\', \'" +
                            result.getFloorId() + "\', " +
                            result.getLongitude() + ", " +
                            result.getLatitude() + ", \'IN_SERVICE_BOUNDARY\', " +
                            ClipKailosFragment.getPressure(_fragment).toString() + ", " +
                            Integer.toString( result.getFloorLevel() ) + ", " +
                            ClipKailosFragment.getOrientation(_fragment).toString() + " )" );
                }
                else
                {
                    ClipKailosFunc.showDebugToast(_fragment.getActivity(), "provider == " + result.getProvider() );
                    ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationProviderGPS()");
                }
                break;
            }
            case OUTDOOR:
            {
                Log.d(_fragment.TAG, "[onReceivedLocation] 현재 사용자의 위치는 서비스가 제공되지 않는 곳입니다.");
                Log.d(_fragment.TAG, "[onReceivedLocation] 위치 정보 " + result.toString());

                // Outdoor results carry coordinates but no floor, so the floor id is an empty
                // string and the level argument is fixed at 0.
                ClipKailosFragment.getWebView(_fragment).loadUrl("javascript:onLocationUpdate( \'\', \'\', \'\', " +
                        result.getLongitude() + ", " +
                        result.getLatitude() + ", \'OUTDOOR\', " +
                        ClipKailosFragment.getPressure(_fragment).toString() + ", 0, " +
                        ClipKailosFragment.getOrientation(_fragment).toString() + " )" );
                ClipKailosFunc.showDebugToast(_fragment.getActivity(), "현재 사용자의 위치는 서비스가 제공되지 않는 곳입니다.");
                break;
            }
            // Any other result type produces no page call.
            default:
                break;
        }
    }

    /**
     * A failure is not forwarded to the page; only a debug toast and an error log entry record it.
     */
    @Override
    public void onFail(KailosException inException)
    {
        ClipKailosFunc.showDebugToast(_fragment.getActivity(), "[KailosException] onFail");
        Log.e(_fragment.TAG, "[onFail] KailosException " + inException);
    }
}
