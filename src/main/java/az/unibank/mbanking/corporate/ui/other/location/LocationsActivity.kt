/*
 * Shows location items on a Google map and in three lists, one each for branches, terminals and
 * ATMs, which open a details screen when tapped. onCreate builds the marker icon, asks for the map
 * asynchronously and checks location permission. With permission it reads the last known location
 * and calls viewModel.fetchRates; without it, onRequestPermissionsResult makes that call once the
 * user answers. The observer of viewModel.locations splits the result into the three lists, draws
 * branch markers and builds the adapters. Map, data and location each arrive asynchronously, so
 * addMarkers and moveCameraToLastLocation run from more than one callback and skip their work
 * while a needed piece is still null.
 */
package az.unibank.mbanking.corporate.ui.other.location

import android.Manifest.permission
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import bindings.LocationsBinding
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.LocationItem
import az.unibank.mbanking.corporate.ui.other.OtherViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.Serializable
import app.ui.click.ItemClickListener as OnItemClickListener

class LocationsActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Request code that onRequestPermissionsResult compares against, so it only handles the
     * location request made in onCreate.
     */
    private val locationPermissionRequestCode = 1001

    lateinit var binding: LocationsBinding

    private val viewModel: OtherViewModel by viewModels()

    /**
     * Stays null until onMapReady, so any marker or camera call made before then does nothing.
     */
    private var googleMap: GoogleMap? = null
    private var markerIcon: BitmapDescriptor? = null
    /**
     * Filled by the fused client's completion listener; stays null if permission is missing, the
     * task fails or no fix is cached.
     */
    private var lastLocation: Location? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Each list is cleared and refilled in place by the observer, and the adapter and click
     * listener for a tab index the same list.
     */
    @JvmField val branches = arrayListOf<LocationItem>()
    @JvmField val terminals = arrayListOf<LocationItem>()
    @JvmField val atms = arrayListOf<LocationItem>()

    private var isInitialLoad = true

    /**
     * pos indexes branches, and the matching item is sent to LocationDetailsActivity as a
     * Serializable extra under "location".
     */
    private val onBranchClickListener = object : OnItemClickListener {
        override fun onItemClick(pos: Int) {
            startActivity(
                Intent(this@LocationsActivity, LocationDetailsActivity::class.java).putExtra(
                    "location",
                    branches[pos] as Serializable
                )
            )
        }
    }

    private val onAtmClickListener = object : OnItemClickListener {
        override fun onItemClick(pos: Int) {
            startActivity(
                Intent(this@LocationsActivity, LocationDetailsActivity::class.java).putExtra(
                    "location",
                    atms[pos] as Serializable
                )
            )
        }
    }

    private val onTerminalClickListener = object : OnItemClickListener {
        override fun onItemClick(pos: Int) {
            startActivity(
                Intent(this@LocationsActivity, LocationDetailsActivity::class.java).putExtra(
                    "location",
                    terminals[pos] as Serializable
                )
            )
        }
    }

    /**
     * Removes every marker, then adds one per item that has both coordinates. For example, three
     * items with one missing longitude give two markers. Only branches are ever passed in.
     */
    fun addMarkers(list: ArrayList<LocationItem>) {
        if (googleMap != null) {
            googleMap?.clear()

            for (item in list) {
                val tmpLat = item.latitude
                val tmpLon = item.longitude
                if (tmpLat != null && tmpLon != null && googleMap != null) {
                    this@LocationsActivity.googleMap!!.addMarker(
                        MarkerOptions()
                            .icon(markerIcon)
                            .position(LatLng(tmpLat, tmpLon))
                    )
                }
            }
        }
    }

    /**
     * Recentres the camera on the last location without changing zoom, and only when both the
     * location and the map are present.
     */
    private fun moveCameraToLastLocation() {
        if (lastLocation != null && googleMap != null) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleView.text = getString(R.string.locations_title)
        binding.logoView.setOnClickListener {
            finish()
        }

        // Map markers take a BitmapDescriptor, so the drawable is painted onto an ARGB bitmap at
        // its intrinsic size. setBounds is required because a drawable with empty bounds draws
        // nothing.
        markerIcon = ContextCompat.getDrawable(this, R.drawable.ic_map_pin)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        binding.amountView.setOnClickListener {
            viewModel.fetchRates()
        }

        // The map is delivered later through onMapReady, so googleMap is still null for the rest
        // of onCreate.
        val map = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        map.getMapAsync(this)

        val locationPermission =
            ContextCompat.checkSelfPermission(
                this,
                permission.ACCESS_FINE_LOCATION
            )

        // When permission is missing, the data fetch is deferred to onRequestPermissionsResult,
        // which fetches whether the user grants or denies.
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            val shouldShowPermissionRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale(
                    permission.ACCESS_FINE_LOCATION
                )
            } else {
                false
            }

            if (shouldShowPermissionRationale) {
                ActivityCompat.requestPermissions(this, arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION
                ), locationPermissionRequestCode)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION
                ), locationPermissionRequestCode)
            }
        } else {
            // This result can arrive after the locations data, in which case the adapters are
            // built without a location.
            fusedLocationClient.lastLocation.addOnCompleteListener {
                lastLocation = if (it.isSuccessful) it.result else null
            }
            viewModel.fetchRates()
        }

        binding.noteView.layoutManager = LinearLayoutManager(this)
        binding.actionView.layoutManager = LinearLayoutManager(this)
        binding.lockBinding.layoutManager = LinearLayoutManager(this)

        // Null data or content yields empty lists, which clears all three tabs.
        viewModel.locations.observe(this) {
            it.data?.content.orEmpty().let {
                branches.clear()
                branches.addAll(it.filter { it.locationType == LOCATION_BRANCH })
                terminals.clear()
                terminals.addAll(it.filter { it.locationType == LOCATION_TERMINAL })
                atms.clear()
                atms.addAll(it.filter { it.locationType == LOCATION_ATM })
                // If the map is not ready yet this does nothing, and onMapReady adds the branch
                // markers later, but only when both permissions are granted.
                addMarkers(branches)


                // Selects the branch tab after each load, matching the branch markers just drawn.
                binding.dateView.check(R.id.rdbBranch)
                binding.noteView.adapter = LocationsAdapter(branches, onBranchClickListener)
                binding.actionView.adapter = LocationsAdapter(terminals, onTerminalClickListener)
                binding.lockBinding.adapter = LocationsAdapter(atms, onAtmClickListener)
                // When a location is known, the adapters are rebuilt with it. Otherwise the
                // location-less ones set just above remain.
                lastLocation?.let { location ->
                    binding.noteView.adapter =
                        LocationsAdapter(branches, location, onBranchClickListener)
                    binding.actionView.adapter =
                        LocationsAdapter(terminals, location, onTerminalClickListener)
                    binding.lockBinding.adapter = LocationsAdapter(atms, location, onAtmClickListener)
                }
            }
        }

        // Exactly one list is shown for a checked id of branch, terminal or ATM. Any other id
        // hides all three.
        binding.dateView.setOnCheckedChangeListener { group, checkedId ->
            binding.noteView.visibility = if (checkedId == R.id.rdbBranch) View.VISIBLE else View.GONE
            binding.actionView.visibility =
                if (checkedId == R.id.rdbTerminal) View.VISIBLE else View.GONE
            binding.lockBinding.visibility = if (checkedId == R.id.rdbAtm) View.VISIBLE else View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == locationPermissionRequestCode) {
            // Only the first result is tested, which belongs to ACCESS_FINE_LOCATION, the first
            // permission in the request array.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                val locationPermission =
                    ContextCompat.checkSelfPermission(
                        this,
                        permission.ACCESS_FINE_LOCATION
                    )
                if (locationPermission == PackageManager.PERMISSION_GRANTED) {
                    googleMap?.isMyLocationEnabled = true
                    fusedLocationClient.lastLocation.addOnCompleteListener {
                        lastLocation = if (it.isSuccessful) it.result else null
                        // The camera is moved only after the location arrives, since
                        // moveCameraToLastLocation does nothing while lastLocation is null.
                        moveCameraToLastLocation()
                    }
                    viewModel.fetchRates()
                }
            } else {
                // A denial, or an empty result from a cancelled dialog, still loads the data, so
                // the lists appear without a location.
                viewModel.fetchRates()
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        val locationPermission =
            ContextCompat.checkSelfPermission(
                this,
                permission.ACCESS_FINE_LOCATION
            )
        val locationPermission2 =
            ContextCompat.checkSelfPermission(
                this,
                permission.ACCESS_COARSE_LOCATION
            )
        // The my-location layer is enabled only when both fine and coarse location are granted.
        if (locationPermission == PackageManager.PERMISSION_GRANTED && locationPermission2 == PackageManager.PERMISSION_GRANTED) {
            googleMap!!.isMyLocationEnabled = true

            // Draws branches that may have loaded before the map was ready.
            addMarkers(branches)

            moveCameraToLastLocation()
        } else {
            // Without location permission, start from a fixed default position
            map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(40.409264, 49.867092)))
        }
    }

    /**
     * The three type strings are matched against each item's type in the observer. Items with any
     * other type appear in no list.
     */
    companion object {
        /** The type values the locations request returns. */
        const val LOCATION_BRANCH = "BRANCH"
        const val LOCATION_TERMINAL = "TERMINAL"
        const val LOCATION_ATM = "ATM"
        const val DEFAULT_FLAGS = 0
    }
}

/** A location's kind: branch, terminal or ATM. */
private val LocationItem.locationType get() = type
