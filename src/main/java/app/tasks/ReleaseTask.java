package app.tasks;

import messages.ChannelInvoker;
import model.DocumentKey;
import persistence.Persistence;
import support.Assert;
import support.WrappedIterator;

import android.util.SparseArray;

import com.google.android.gms.internal.auth.m_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

// Runs either a target release or a system UI change notification, chosen by classIdentifier.
public final class ReleaseTask implements Runnable {
    public final int classIdentifier;
    public final Object receiver;
    public final int argument;

    public ReleaseTask(int argument, int classIdentifier, Object receiver) {
        this.classIdentifier = classIdentifier;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Identifier 0 releases the target whose id is in argument. Any other identifier
        // treats that same field as flags for a system UI change notification.
        switch (this.classIdentifier) {
            case 0:
                TargetState targetState = (TargetState) this.receiver;
                SparseArray sparseArray = targetState.targetDataById;
                int i = this.argument;
                TargetData targetData = (TargetData) sparseArray.get(i);
                // Fails hard when no target data is registered under this id, before any
                // references are touched.
                Assert.hardAssert("Tried to release nonexistent target: %s", targetData != null, i);
                // Each document key the local view held for this target is released first. The
                // target itself is removed only once the iterator is exhausted.
                Iterator it = targetState.localViewReferences.removeReferencesForId(i).iterator();
                while (true) {
                    WrappedIterator keyIterator = (WrappedIterator) it;
                    if (((Iterator) keyIterator.delegate).hasNext()) {
                        DocumentKey entry = (DocumentKey) keyIterator.next();
                        Persistence persistence = targetState.persistence;
                        persistence.getReferenceDelegate().removeReference(entry);
                    } else {
                        Persistence persistence = targetState.persistence;
                        persistence.getReferenceDelegate().removeTarget(targetData);
                        // Both lookups are cleared together, so neither the id nor the target can
                        // still resolve to the released entry.
                        sparseArray.remove(i);
                        targetState.targetIdByTarget.remove(targetData.target);
                        return;
                    }
                }
            default:
                // When the flag with value 4 is clear, true is sent; when it is set, false is sent.
                // For example, 0 sends true, while 4 or 6 sends false.
                if ((this.argument & 4) == 0) {
                    io.flutter.plugin.platform.e_2 platformPlugin = (io.flutter.plugin.platform.e_2) this.receiver;
                    m_2 channelHolder = (m_2) platformPlugin.b.channel;
                    Objects.requireNonNull(channelHolder);
                    ((ChannelInvoker) channelHolder.U).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.TRUE}), null);
                    return;
                }
                io.flutter.plugin.platform.e_2 platformPlugin = (io.flutter.plugin.platform.e_2) this.receiver;
                m_2 channelHolder = (m_2) platformPlugin.b.channel;
                Objects.requireNonNull(channelHolder);
                ((ChannelInvoker) channelHolder.U).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.FALSE}), null);
                return;
        }
    }
}
