// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// a request for the photo picker; the app only asks for images.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

public class PickVisualMediaRequest {
    public ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;

    public static final class Builder {
        private final PickVisualMediaRequest request = new PickVisualMediaRequest();

        public Builder setMediaType(ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType) {
            request.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            return request;
        }
    }
}
