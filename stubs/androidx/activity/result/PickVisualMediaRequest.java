// Stand-in for androidx.activity's result API (activity 1.2+; the pinned activity 1.1.0 has none):
// a request for the photo picker; the app only asks for images.
package androidx.activity.result;

public class PickVisualMediaRequest {
}
