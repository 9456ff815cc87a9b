/*
 * Holds a chat message as four plain strings for time, date, text and type, with a getter and
 * setter for each.
 */
package app.calrefen.live.items;

public class MessageBO {

    String messageTime,messageDate,messageText,messagetype;

    /**
     * All four parameters are String, so the compiler cannot catch swapped arguments. Callers must
     * pass time, date, text and then type, in that order.
     */
    public MessageBO(String messageTime, String messageDate, String messageText,String messagetype) {
        this.messageTime = messageTime;
        this.messageDate = messageDate;
        this.messageText = messageText;
        this.messagetype = messagetype;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }
}
