package sa.eldarel.matajer.models;

/**
 * A bank transfer for an order; img is the receipt photo as base64 text.
 */
public class BankAccount {
    private String bank_account_id;
    private String number;
    private String amount;
    private String account_owner_name;
    private String date;
    private String img;
    private String orderId;

    public String getBank_account_id() { return bank_account_id; }
    public void setBank_account_id(String bank_account_id) { this.bank_account_id = bank_account_id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getAccount_owner_name() { return account_owner_name; }
    public void setAccount_owner_name(String account_owner_name) { this.account_owner_name = account_owner_name; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
