package sa.eldarel.matajer.models

import java.io.Serializable

/**
 * The field edited in BottomSheet_Edit_Fragment; type is "MOBILE", "EMAIL" or another field name.
 * The sheet writes the typed value into selectedItem and selectedItemEn (and countryID for a
 * mobile) and posts this object back on EventBus.
 */
class BottomSheetValue(
        var type: String? = null,
        var bottomSheetDialogTitle: String? = null,
        var hint: String? = null,
        var selectedItem: String = "",
        var selectedItemEn: String = "",
        var countryID: Int? = null
) : Serializable
