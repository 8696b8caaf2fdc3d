package app.auth;

// A signed-in user, or with a null uid, no user.
public final class User {
    public final String uid;

    public User(String uid) {
        this.uid = uid;
    }
}
