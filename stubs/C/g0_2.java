/* Stand-in for a camera request listener: a(request, frame number, frame) gets each completed capture. */
package C;

import D.s;

public interface g0_2 {
    void a(j0_2 session, long timestamp, s cameraCaptureResult);
}
