/* Stand-in for EmojiCompat's MetadataRepoLoader: a loads the emoji metadata and reports to the callback. */
package I0;

import b2.Q_2;

public interface j_2 {
    void a(Q_2 callback);
}
