package unnamed;

import java.util.ArrayList;

/**
 * Reply to GET_KYC_FORM: the documents the user can submit and their fields.
 */
public class KycFormResponse extends BaseResponse {
    public ArrayList<DocumentOption> kycFormFields;

    public ArrayList<DocumentOption> getKycFormFields() {
        return kycFormFields;
    }
}
