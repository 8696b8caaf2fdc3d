// Stand-in for a call to the server: keeps the count of messages the client asked for, sends nothing.
package app.net;

// The server may send as many messages as were requested.
public class StreamCall {
    public int requested;

    public void request(int count) {
        requested += count;
    }
}
