package app.bundle;

import bundle.BundleMetadata;

import model.SnapshotVersion;

// The bundle metadata type every bundle metadata value is created as.
public final class BundleInfo extends BundleMetadata {
    public BundleInfo(String bundleId, SnapshotVersion createTime) {
        super(bundleId, createTime);
    }
}
