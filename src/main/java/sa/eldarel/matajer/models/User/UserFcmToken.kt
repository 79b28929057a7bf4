package sa.eldarel.matajer.models.User

/**
 * The device's push token sent with sign-in and register requests; it may be null.
 */
class UserFcmToken(notificationToken: String?) {
    /**
     * Gson writes this as "fcmToken". A null token is left out, as Gson skips nulls by default.
     */
    val fcmToken: String? = notificationToken
}
