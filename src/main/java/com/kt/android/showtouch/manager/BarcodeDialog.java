/*
 * Popup dialog that shows a coupon barcode. The constructor inflates the layout and wires the
 * close and detail buttons, and callers then fill it through the setters for title, barcode image,
 * coupon-type background and detail data. The detail button opens MocaActivity with the stored
 * host, URL and change day bundled together, plus the title, while close dismisses the dialog.
 * setBigBarcodeData and settextView_title should be called before the detail button is pressed, or
 * the empty defaults are sent. makeStringComma formats whole-number text with thousands
 * separators.
 */
package com.kt.android.showtouch.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;

import java.text.DecimalFormat;
import java.text.ParseException;

public class BarcodeDialog extends Dialog implements View.OnClickListener
{
    // 바코드 다이얼로그 관련
    private Button                   detailButton;
    private Button                   closeButton;
    private RelativeLayout           backgroundLayout;
    private TextView                 titleView;
    private ImageView                barcodeImage;
    
    private Context                  context;
    private MocaConstants            constants;
    private MocaVolleyImageLoader    imageLoader;
    
    private String                   host                = "";
    private String                   url                 = "";
    private String                   chday               = "";
    private String                   title               = "";
    
    public BarcodeDialog(Context context)
    {
        super(context);
        
        this.context = context;
        this.imageLoader = new MocaVolleyImageLoader(context);
        this.constants = MocaConstants.getInstance(context);
        // Android requires requestWindowFeature to come before setContentView; the transparent
        // window background lets the layout's own background show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.popup_barcode_layout);
        
        this.backgroundLayout = (RelativeLayout) this.findViewById(R.id.popup_barcode_bg);
        this.titleView = (TextView) this.findViewById(R.id.popup_barcode_title);
        this.closeButton = (Button) this.findViewById(R.id.popup_barcode_close);
        this.barcodeImage = (ImageView) this.findViewById(R.id.popup_barcode_barcode);
        this.detailButton = (Button) this.findViewById(R.id.popup_barcode_detail);
        // Both buttons go to onClick, which tells them apart by identity.
        this.detailButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        
    }
    
    /**
     * Set a title
     * 
     * @param aTitle
     */
    public void settextView_title(String aTitle)
    {
        // The title is kept as well as shown because onClick sends it as the TITLE extra.
        this.title = aTitle;
        this.titleView.setText(aTitle);
    }
    
    /**
     * Set a barcode image
     * 
     * @param aFilename
     * @param aUrl
     * @param aLastImageUpdateTime
     */
    public void setimageView_barcode(String aFilename, String aUrl, String aLastImageUpdateTime)
    {
        // Starts from INIT_TIME; a time string that fails to parse leaves that value, and the
        // image still loads with it.
        long lLastModified = constants.INIT_TIME;
        
        try
        {
            lLastModified = Func.getTimeMillisecond(aLastImageUpdateTime);
        }
        catch (ParseException e)
        {
            // DO NOTHING
        }
        
        imageLoader.loadImage(aFilename, aUrl, lLastModified, barcodeImage, 0, 0);
    }
    
    /**
     * Set background by coupon type
     * 
     * @param aCouponsType
     */
    public void setbarcodeBg(BasicListAdapterBean.Type aCouponsType)
    {
        // Only NEW, HOT and BEST have their own backgrounds, and every other type gets the etc
        // background. A null type throws at equals.
        if(aCouponsType.equals(BasicListAdapterBean.Type.COUPON_NEW))
        {
            this.backgroundLayout.setBackgroundResource(R.drawable.barcode_bg_new);
        }
        else if(aCouponsType.equals(BasicListAdapterBean.Type.COUPON_HOT))
        {
            this.backgroundLayout.setBackgroundResource(R.drawable.barcode_bg_hot);
        }
        else if(aCouponsType.equals(BasicListAdapterBean.Type.COUPON_BEST))
        {
            this.backgroundLayout.setBackgroundResource(R.drawable.barcode_bg_best);
        }
        else
        {
            this.backgroundLayout.setBackgroundResource(R.drawable.barcode_bg_etc);
        }
    }
    
    /**
     * Make barcode data
     * 
     * @param aHost
     * @param aUrl
     * @param aChday
     */
    public void setBigBarcodeData(String aHost, String aUrl, String aChday)
    {
        this.host = aHost;
        this.url = aUrl;
        this.chday = aChday;
    }
    
    @Override
    public void onClick(View aView)
    {
        if(this.detailButton == aView)
        {
            Bundle lBundle = new Bundle();
            lBundle.putString("HOST", this.host);
            lBundle.putString("URL", this.url);
            lBundle.putString("CHDAY", this.chday);
            
            // The three detail values travel in one Bundle under BARCODE_BUNDLE, with the title
            // and FLAG 42 set beside it.
            Intent lIntent = new Intent(this.context, MocaActivity.class);
            lIntent.putExtra("BARCODE_BUNDLE", lBundle);
            lIntent.putExtra("TITLE", this.title);
            lIntent.putExtra("FLAG", 42);
            this.context.startActivity(lIntent);
        }
        else if(this.closeButton == aView)
        {
            this.dismiss();
        }
        
    }
    
    /**
     * 쉼표 넣은 스트링 반환
     * 
     * @param aTarget
     * @return
     */
    public String makeStringComma(String aTarget)
    {
        String lResultString;
        
        // Empty input gives empty output; null input throws at length().
        if(aTarget.length() == 0)
        {
            lResultString = "";
        }
        else
        {
            // Text that is not a whole number, such as 12.5 or 1,000, throws NumberFormatException
            // to the caller.
            long lValue = Long.parseLong(aTarget); // 만약 Long이아닌 Double이면 Exception 발생
            // The ###,### pattern groups digits by three, so in a locale with comma grouping
            // 1234567 becomes 1,234,567 and -5000 becomes -5,000.
            DecimalFormat formatter = new DecimalFormat("###,###");
            lResultString = formatter.format(lValue);
        }
        
        return lResultString;
    }
    
}
