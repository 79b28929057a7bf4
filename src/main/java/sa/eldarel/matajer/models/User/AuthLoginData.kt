/*
 * Bundles a login identifier, password and numeric country ID into one immutable value.
 */
package sa.eldarel.matajer.models.User

data class AuthLoginData(
        val emailMobile : String,
        val password : String,
        val countryID : Int)
