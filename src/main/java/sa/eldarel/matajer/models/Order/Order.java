/*
 * A plain mutable holder filled field by field through setters. Every reference field is null and
 * id is 0 until it is set, so code reading it must allow for fields that were never set.
 */
package sa.eldarel.matajer.models.Order;

import java.util.List;

import sa.eldarel.matajer.models.DeliveryAddress;
import sa.eldarel.matajer.models.Product;

/**
 * An order as the checkout builds it before it is sent. couponValue holds the coupon id ("0" or
 * null for none); tapId and payment_id are set only by a card payment.
 */
public class Order {
    private int id;
    private String paymentMethod;
    private String couponValue;
    private DeliveryAddress address;
    private ShippingDetails shippingDetails;
    private String tapId;
    private String payment_id;
    /**
     * Product equality compares ids only, so two cart rows of the same product with different
     * variants or options count as equal in this list.
     */
    private List<Product> products;
    private String note;
    /**
     * Kept as text, like the prices in Product, so no rounding happens here and whoever reads it
     * does the parsing.
     */
    private String grandTotal;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPaymentMethod() { return paymentMethod; }
    public void setPaymentMethod(String paymentMethod) { this.paymentMethod = paymentMethod; }
    public String getCouponValue() { return couponValue; }
    public void setCouponValue(String couponValue) { this.couponValue = couponValue; }
    public DeliveryAddress getAddress() { return address; }
    public void setAddress(DeliveryAddress address) { this.address = address; }
    public ShippingDetails getShippingDetails() { return shippingDetails; }
    public void setShippingDetails(ShippingDetails shippingDetails) { this.shippingDetails = shippingDetails; }
    public String getTapId() { return tapId; }
    public void setTapId(String tapId) { this.tapId = tapId; }
    public String getPayment_id() { return payment_id; }
    public void setPayment_id(String payment_id) { this.payment_id = payment_id; }
    public List<Product> getProducts() { return products; }
    public void setProducts(List<Product> products) { this.products = products; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getGrandTotal() { return grandTotal; }
    public void setGrandTotal(String grandTotal) { this.grandTotal = grandTotal; }
}
