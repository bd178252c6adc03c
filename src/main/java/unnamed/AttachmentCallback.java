package unnamed;

/**
 * Told by AttachmentUploadTask when a file is uploaded: the id the server gave it and the number
 * of attachments uploaded by the task.
 */
public interface AttachmentCallback {
    void onAttachmentUploaded(Object attachmentId, int attachmentsCount);
}
