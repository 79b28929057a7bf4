package sa.eldarel.matajer.models;

/**
 * A bank transfer for an order; img is the receipt photo as base64 text.
 */
public class BankAccount {
    /**
     * Every field is a string, amount and date included, so any parsing is left to the reader.
     */
    private String bank_account_id;
    private String number;
    private String amount;
    private String account_owner_name;
    private String date;
    private String img;
    private String orderId;

    public String getBank_account_id() { return bank_account_id; }
    public String getNumber() { return number; }
    public String getAmount() { return amount; }
    public String getAccount_owner_name() { return account_owner_name; }
    public String getDate() { return date; }
    public String getImg() { return img; }
    public String getOrderId() { return orderId; }
}
