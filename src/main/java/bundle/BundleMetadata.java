package bundle;

import model.SnapshotVersion;

// A loaded bundle: its id and creation time. Read back as a BundleInfo, the name the bundle checks
// use.
public class BundleMetadata {
    public final String bundleId;
    public final SnapshotVersion createTime;

    public BundleMetadata(String bundleId, SnapshotVersion createTime) {
        this.bundleId = bundleId;
        this.createTime = createTime;
    }
}
