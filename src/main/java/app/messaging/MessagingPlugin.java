package app.messaging;

/** The messaging plugin that answers method calls with its task outcomes. */
public class MessagingPlugin {
}
