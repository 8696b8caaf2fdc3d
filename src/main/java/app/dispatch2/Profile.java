package app.dispatch2;

/** The person a document summary is about. */
public class Profile {
    public String name;
    public String email;
    public String phone;
    public String street;
    public String postcode;
    public String firstName;
    public String lastName;
}
