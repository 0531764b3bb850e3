/*
 * Binds a delivery-address row from the cached global address. It shows the city with a trailing 市
 * removed, and either the detailed address or, when that is blank, province, city and district
 * joined by spaces. Tapping the row asks the listener to open address selection.
 */
package search.holder

import android.view.View
import android.widget.TextView

import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.util.KwGlobalAddressCenter

class SearchResultDispatchViewHolder(view: View, private val listener: KwSearchBaseAdapter.OnSearchResultClickListener) : KwSearchBaseAdapter.ViewHolder(view) {

    private val itemView: View = view

    override fun bindView(item: ItemPlaceHolder?) {
        val address: String?
        val addressModel = KwGlobalAddressCenter.getCacheAddr()
        if (addressModel.addrDetail.isNullOrBlank()) {
            // A null part is printed by the string template as the word null, so the text can
            // read, for example, "Guangdong null Tianhe".
            address = "${addressModel.provinceName} ${addressModel.cityName} ${addressModel.districtName}"
        } else {
            address = addressModel.addrDetail
        }
        var cityName = addressModel.cityName
        try {
            // Removes only the final character, so 深圳市 becomes 深圳; a city without that ending or a
            // null city is left as it is.
            if (cityName?.endsWith("市") == true) {
                cityName = cityName.substring(0, cityName.length - 1)
            }
        } catch (e: Throwable) {
        }
        itemView.findViewById<TextView>(R.id.tv_dispatch_city).text = cityName
        itemView.findViewById<TextView>(R.id.tv_dispatch).text = address.toString()
        itemView.setOnClickListener { handleDispatchClick(it) }
    }

    private fun handleDispatchClick(view: View) {
        listener.openChooseAddressActivityClick()
    }

}
