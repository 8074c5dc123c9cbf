/*
 * Support-library factory for RemoteInput. build delegates to createRemoteInput, which constructs
 * a RemoteInput from the given key, label, choices, free-form flag and extras. newArray delegates
 * to createRemoteInputArray.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.RemoteInput;
import android.support.v4.app.RemoteInputCompatBase;

/**
 * RemoteInput 객체를 생성하는 팩토리.
 */
public final class RemoteInputFactory implements RemoteInputCompatBase.RemoteInput.Factory {
    @Override
    public RemoteInput build(String resultKey, CharSequence label,
            CharSequence[] choices, boolean allowFreeFormInput,
            Bundle extras) {
        return createRemoteInput(resultKey, label, choices, allowFreeFormInput, extras);
    }

    @Override
    public RemoteInput[] newArray(int length) {
        return createRemoteInputArray(length);
    }

    public RemoteInput createRemoteInput(String resultKey, CharSequence label,
            CharSequence[] choices, boolean allowFreeFormInput, Bundle extras) {
        return new RemoteInput(resultKey, label, choices, allowFreeFormInput, extras);
    }

    public RemoteInput[] createRemoteInputArray(int length) {
        // Every slot of the new array starts as null; callers must fill it.
        return new RemoteInput[length];
    }
}
