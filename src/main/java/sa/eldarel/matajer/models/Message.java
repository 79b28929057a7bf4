package sa.eldarel.matajer.models;

import sa.eldarel.matajer.models.User.User;

/**
 * A contact-us message; the sender's name, phone, email and country travel in user.
 */
public class Message {
    private String content;
    /**
     * Stays null until setUser is called, so a message with only content carries no sender
     * details.
     */
    private User user;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public User getUser() { return user; }
    public void setUser(User user) { this.user = user; }
}
