// Small working replacement for the outside platform plugin, written from its callers: b is its
// platform channel, whose channel holds (in U) the invoker of the platform methods.
package io.flutter.plugin.platform;

import com.google.android.gms.internal.auth.m_2;

import messages.ChannelInvoker;

public class e_2 {
    public final PlatformChannel b;

    public e_2(ChannelInvoker invoker) {
        m_2 channel = new m_2();
        channel.U = invoker;
        this.b = new PlatformChannel(channel);
    }

    public static final class PlatformChannel {
        public final Object channel;

        PlatformChannel(Object channel) {
            this.channel = channel;
        }
    }
}
