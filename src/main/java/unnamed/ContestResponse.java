package unnamed;

/**
 * Reply to GET_WHATSAPP_SHARE_DETAILS: the share contest in data.
 */
public class ContestResponse extends BaseResponse {
    public ContestInfo data;
}
