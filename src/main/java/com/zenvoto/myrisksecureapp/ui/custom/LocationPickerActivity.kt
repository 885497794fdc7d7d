/*
 * Lets the user search a list of locations fetched from the server in onCreate and returns the
 * chosen one to the caller. fetchLocations stores the full list in locations. Each text change
 * runs filterLocations, which rebuilds filteredLocations from locations and passes it to
 * LocationAdapter. A row tap maps the position back into filteredLocations and finishes with
 * RESULT_OK, carrying location_id and location_name. The message view and the RecyclerView are
 * shown one at a time: showMessage hides the list, and a non-empty filter result hides the
 * message.
 */
package com.zenvoto.myrisksecureapp.ui.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvoto.myrisksecureapp.R
import com.zenvoto.myrisksecureapp.api.ApiService
import com.zenvoto.myrisksecureapp.bookmyseat.model.LocationName
import com.zenvoto.myrisksecureapp.network.ApiClientFactory
import com.zenvoto.myrisksecureapp.session.AppPreferences
import com.zenvoto.myrisksecureapp.utilities.LoadingDialog2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationPickerActivity : AppCompatActivity() {

    private lateinit var searchEditText: EditText
    private lateinit var backButton: ImageView
    private lateinit var clearButton: ImageView
    private lateinit var messageTextView: TextView
    private lateinit var recyclerView: RecyclerView

    private lateinit var apiService: ApiService
    private lateinit var yourPreference: AppPreferences
    private lateinit var progressIndicator: LoadingDialog2


    private lateinit var adapter: LocationAdapter

    /**
     * Full list from the last successful fetch; it stays empty until then, so filtering before the
     * response finds nothing.
     */
    private var locations: List<LocationName> = listOf()
    /**
     * Rows currently shown, and the list given to LocationAdapter at construction; item taps index
     * into it, so it must stay in step with the adapter's list.
     */
    private var filteredLocations = mutableListOf<LocationName>()

    private fun filterLocations(query: String) {
        // Case-insensitive substring match: the query "GATE" keeps "North Gate". An empty query
        // matches every location.
        filteredLocations = locations.filter {
            it.locationName.lowercase().contains(
                query.lowercase()
            )
        }.toMutableList()
        // An empty result shows a message in place of an empty RecyclerView.
        if(filteredLocations.isEmpty()){
            showMessage("No Results Found")
        }else {
            messageTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            adapter.updateLocations(filteredLocations)
        }
    }

    private fun fetchLocations() {
        progressIndicator.show(this,"Please Wait...")
        // Sends the value stored under "Token" in AppPreferences, the key the login screen writes.
        apiService.getLocationList(yourPreference.getString("Token")).enqueue(
            object : Callback<List<LocationName>> {
                override fun onResponse(
                    call: Call<List<LocationName>>,
                    response: Response<List<LocationName>>
                ) {
                    progressIndicator.dismiss()
                    // A 200 with a null or empty body is treated the same as 204. Any other status
                    // shows an error message.
                    if (response.code() == 200) {
                        if(response.body()==null || response.body()!!.isEmpty()){
                            showMessage("No Location's Found")
                        }else {
                            locations = response.body()!!
                            // The list stays hidden here; rows appear only once a typed query
                            // matches.
                            showMessage("Enter a keyword to search..")
                        }
                    }else if(response.code()==204){
                        showMessage("No Location's Found")

                    }else {
                        showToast("Something went wrong. \n" + response.code())
                        showMessage("Something went wrong. \n" + response.code())
                    }
                }

                // Network or conversion failures leave locations unchanged and show the exception
                // message.
                override fun onFailure(call: Call<List<LocationName>>, t: Throwable) {
                    progressIndicator.dismiss()
                    showToast("Something went wrong. \n" + t.message)
                    showMessage("Something went wrong. \n" + t.message)
                }
            })
    }

    /**
     * Assigns the service, preferences and progress indicator that fetchLocations uses, which is
     * why onCreate calls this first.
     */
    private fun initViews() {
        searchEditText = findViewById(R.id.picker_search_et)
        backButton = findViewById(R.id.picker_back_btn)
        clearButton = findViewById(R.id.picker_clear_search)
        messageTextView = findViewById(R.id.picker_message_tv)
        recyclerView = findViewById(R.id.picker_recycler)
        searchEditText.hint = "Please type in the location name"
        apiService = ApiClientFactory.getService(this)
        yourPreference = AppPreferences.getInstance(this)
        progressIndicator = LoadingDialog2(this)

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterLocations(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        backButton.setOnClickListener {
            onBackPressed()
        }
        clearButton.setOnClickListener {
            // Clearing the text first fires onTextChanged, which filters with an empty query; the
            // next two lines then empty the shown list and put the prompt in place of the
            // RecyclerView.
            searchEditText.text.clear()
            filteredLocations.clear()
            showMessage("Enter a keyword to search..")
        }
        recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )

        // The listener reads filteredLocations at tap time, so the position maps into the list
        // that the latest filter produced.
        adapter = LocationAdapter(filteredLocations, object : OnLocationClickListener {
            override fun onItemClick(position: Int) {
                val resultIntent = Intent()
                // The id goes out as a String extra, so the caller must read location_id with
                // getStringExtra.
                resultIntent.putExtra("location_id", filteredLocations[position].locationId.toString())
                resultIntent.putExtra("location_name", filteredLocations[position].locationName)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        })

        recyclerView.adapter = adapter
    }

    private fun showMessage(msg: String) {
        recyclerView.visibility = View.GONE
        messageTextView.visibility = View.VISIBLE
        messageTextView.text = msg
    }

    private fun showToast(msg:String){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_site_picker)
        initViews()
        fetchLocations()
    }

    /**
     * Keeps a reference to the list it is given, not a copy; updateLocations swaps that reference
     * and redraws every row.
     */
    class LocationAdapter(
        private var locationList: List<LocationName>,
        val listener: OnLocationClickListener
    ) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

        class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rootView: LinearLayout = itemView.findViewById(R.id.root_view)
            val titleView: TextView = itemView.findViewById(R.id.title_text)
        }

        override fun getItemCount(): Int {
            return locationList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_location_site_item, parent, false)
            return LocationViewHolder(view)
        }

        override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
            holder.titleView.text = locationList[position].locationName
            // The click closure keeps the position from this bind call and reports it to the
            // activity's listener.
            holder.rootView.setOnClickListener {
                listener.onItemClick(position)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateLocations(locationList: List<LocationName>) {
            this.locationList = locationList
            notifyDataSetChanged()
        }
    }

    /**
     * Lets LocationAdapter rows report a tap to the activity, passing the adapter position of the
     * tapped row.
     */
    interface OnLocationClickListener {
        fun onItemClick(position: Int)
    }
}
