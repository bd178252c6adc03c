package unnamed;

import java.util.Map;

/**
 * A KYC document the user can submit: its name and type, and its form fields by kind (text,
 * dropdown, date, image), each keyed by the field's form key.
 */
public class DocumentOption {
    public String docName;
    public int docType;
    public Map<String, FormFieldInfo> textFields;
    public Map<String, FormFieldInfo> dropdownFields;
    public Map<String, FormFieldInfo> dateFields;
    public Map<String, FormFieldInfo> imageFields;

    public String getDocName() {
        return docName;
    }

    public int getDocType() {
        return docType;
    }

    public Map<String, FormFieldInfo> getTextFields() {
        return textFields;
    }

    public Map<String, FormFieldInfo> getDropdownFields() {
        return dropdownFields;
    }

    public Map<String, FormFieldInfo> getDateFields() {
        return dateFields;
    }

    public Map<String, FormFieldInfo> getImageFields() {
        return imageFields;
    }

    public boolean hasTextFields() {
        return textFields != null && !textFields.isEmpty();
    }

    public boolean hasDropDownFields() {
        return dropdownFields != null && !dropdownFields.isEmpty();
    }

    public boolean hasDateFields() {
        return dateFields != null && !dateFields.isEmpty();
    }

    public boolean hasImageFields() {
        return imageFields != null && !imageFields.isEmpty();
    }
}
