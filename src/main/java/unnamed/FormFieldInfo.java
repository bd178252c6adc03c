package unnamed;

import java.util.ArrayList;

/**
 * One KYC form field: hint, input type, whether required, the regex its value must match, the
 * error shown otherwise, a length limit, dropdown choices and, for images, the upload size limit.
 */
public class FormFieldInfo {
    public String hint;
    public String type;
    public boolean required;
    public String regex;
    public String fieldErrorMessage;
    public int characterLimit;
    public ArrayList<String> dropdownOptions;
    public int uploadLimit;

    public String getHint() {
        return hint;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean hasRegex() {
        return regex != null && !regex.isEmpty();
    }

    public String getRegex() {
        return regex;
    }

    public String getFieldErrorMessage() {
        return fieldErrorMessage;
    }

    public int getCharacterLimit() {
        return characterLimit;
    }

    public ArrayList<String> getDropdownOptions() {
        return dropdownOptions;
    }

    public int getUploadLimit() {
        return uploadLimit;
    }
}
