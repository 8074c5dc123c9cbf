/*
 * Enables the confirm button of the existing-info screen only when the name, resident number and
 * phone fields are all filled. One watcher is attached to each field, and fieldId names that
 * field. After each edit, the watcher takes its own field's text from the Editable and reads the
 * other two from the fragment. It then sets the button state from all three.
 */
package unnamed;

import com.kt.android.showtouch.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.kt.android.showtouch.fragment.menu.MocaSettingExistInfoFragment;

public class ExistInfoTextWatcher implements TextWatcher {
    final MocaSettingExistInfoFragment fragment;
    /**
     * Must be one of the three field ids handled below, because that choice decides which value
     * comes from the edited text.
     */
    int fieldId;
    String firstValue;
    String secondValue;
    String thirdValue;

    public ExistInfoTextWatcher(MocaSettingExistInfoFragment fragment, int fieldId) {
        this.fragment = fragment;
        this.fieldId = fieldId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text inside afterTextChanged is the final content, so the field being edited is taken
        // from s, which is fresher than what a getter on the fragment might return.
        switch (fieldId) {
            case R.id.nameField:
                firstValue = s.toString();
                secondValue = MocaSettingExistInfoFragment.getResnoField(this.fragment).getText().toString();
                thirdValue = MocaSettingExistInfoFragment.getPhoneField(this.fragment).getText().toString();
                break;

            case R.id.resnoField:
                firstValue = MocaSettingExistInfoFragment.getNameField(this.fragment).getText().toString();
                secondValue = s.toString();
                thirdValue = MocaSettingExistInfoFragment.getPhoneField(this.fragment).getText().toString();
                break;

            case R.id.phoneField:
                firstValue = MocaSettingExistInfoFragment.getNameField(this.fragment).getText().toString();
                secondValue = MocaSettingExistInfoFragment.getResnoField(this.fragment).getText().toString();
                thirdValue = s.toString();
                break;
        }

        // Blank-only input counts as empty; for example name "Kim", resident number "  " and phone
        // "010" trims to a zero-length second value, so the button is disabled.
        if (firstValue.trim().length() > 0
                && secondValue.trim().length() > 0
                && thirdValue.trim().length() > 0) {
            MocaSettingExistInfoFragment.setButtonEnabledFor(this.fragment, true);
        } else {
            MocaSettingExistInfoFragment.setButtonEnabledFor(this.fragment, false);
        }
    }
}
