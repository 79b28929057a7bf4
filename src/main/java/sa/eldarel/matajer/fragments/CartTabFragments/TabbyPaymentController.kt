/*
 * Builds the JSON request body for a Tabby payment from the app's Order and the signed-in user
 * held in MyApp.USER. getBody converts the user into buyer records and the order address into
 * shipping records. It converts each product twice, once into the order's item list and once into
 * a single order-history entry that mirrors the current cart. It then nests everything in one
 * Payment, serializes it with Gson and wraps it under a "payment" key. Nothing is stored between
 * calls.
 */
package sa.eldarel.matajer.fragments.CartTabFragments

import android.util.Log
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sa.eldarel.matajer.BuildConfig
import sa.eldarel.matajer.models.Order.Order
import sa.eldarel.matajer.models.tabby.Buyer
import sa.eldarel.matajer.models.tabby.BuyerHistory
import sa.eldarel.matajer.models.tabby.BuyerOrderHistory
import sa.eldarel.matajer.models.tabby.Item
import sa.eldarel.matajer.models.tabby.ItemOrderHistory
import sa.eldarel.matajer.models.tabby.OrderHistory
import sa.eldarel.matajer.models.tabby.Payment
import sa.eldarel.matajer.models.tabby.ShippingAddress
import sa.eldarel.matajer.models.tabby.ShippingAddressPayment
import sa.eldarel.matajer.utility.log
import sa.eldarel.matajer.utility.MyApp

class TabbyPaymentController {
    companion object {
        fun getBody(
            orderNumber: String,
            order: Order,
            currency: String
        ): String {
            log("$$$$$$$ currency $currency")
            val user = MyApp.USER
            // The literal 'Z' is only correct because the next line switches the formatter to UTC;
            // without it, local device time would be labelled as UTC.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            // Buyer
            val buyer = Buyer(
                email = user.email ?: "",
                name = user!!.firstName.toString().replace("null", ""),
                phone = user.mobile
            )

            // Buyer History
            val buyerHistory = BuyerHistory(registeredSince = "2021-01-05T17:45:17+00:00")

            // Order History
            val orderHistoryBuyer = BuyerOrderHistory(
                name = user.firstName.toString().replace("null", ""),
                phone = user.mobile
            )

            // Shipping Address
            val shippingAddress =
                ShippingAddress(city = order.address.city.name, address = order.address.details)
            // This holds the same city and details as shippingAddress, but as the type that
            // Payment expects.
            val shippingAddressPayment = ShippingAddressPayment(
                city = order.address.city.name,
                address = order.address.details
            )
            // Orders
            val tabbyItems = ArrayList<Item>()
            // This list only ever gets the one entry added below.
            val orderHistories = ArrayList<OrderHistory>()
            for (product in order.products) {
                // count is converted with toInt, and every item uses the discounted price rather
                // than the original one.
                tabbyItems.add(Item(
                    product.count.toInt(),
                    product.id.toString(),
                    product.name,
                    product.priceAfterDiscount
                ))
            }
            // This loop repeats the item conversion for the history record, so an order with 3
            // products yields 3 Items and 3 ItemOrderHistory entries.
            val tabbyItemOrderHistories = ArrayList<ItemOrderHistory>()
            for (product in order.products) {
                tabbyItemOrderHistories.add(
                    ItemOrderHistory(
                        product.count.toInt(),
                        product.id.toString(),
                        product.name,
                        product.priceAfterDiscount
                    )
                )
            }

            // The current order is reported as its own history entry, with payment method "cod",
            // status "unknown" and a purchase time of now in UTC.
            orderHistories.add(OrderHistory(
                amount = order.grandTotal,
                buyer = orderHistoryBuyer,
                items = tabbyItemOrderHistories,
                paymentMethod = "cod",
                purchasedAt = simpleDateFormat.format(Date()),
                shippingAddress = shippingAddress,
                status = "unknown"
            ))

            // The name is fully qualified because the imported Order is the app's own order model.
            val tabbyOrder = sa.eldarel.matajer.models.tabby.Order(
                items = tabbyItems,
                referenceId = orderNumber
            )

            // Payment
            val payment = Payment(
                amount = order.grandTotal,
                buyer = buyer,
                buyerHistory = buyerHistory,
                currency = currency,
                order = tabbyOrder,
                orderHistory = orderHistories,
                shippingAddress = shippingAddressPayment
            )

            // Gson takes the JSON keys from the model fields.
            val payloadJson = Gson().toJson(payment)

            if (BuildConfig.DEBUG) Log.e(">>> \n", payloadJson)
            // The result has the shape {"payment": {...}}, and trimIndent strips the shared
            // leading indentation.
            return """
                {
                "payment" : $payloadJson
                }
            """.trimIndent()
        }
    }
}
