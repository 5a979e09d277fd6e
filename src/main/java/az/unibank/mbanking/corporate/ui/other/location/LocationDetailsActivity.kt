/*
 * Shows the details of a single location passed in the launching intent and pins it on a Google
 * map. onCreate reads the LocationItem from the "location" extra, renders the marker bitmap, fills
 * the text views and requests the map asynchronously. onMapReady later clears the map and, when
 * both coordinates are present, adds the marker and moves the camera there. The location and the
 * pin icon are set before getMapAsync is called, so onMapReady can read them. Tapping the icon
 * view closes the screen.
 */
package az.unibank.mbanking.corporate.ui.other.location

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.LocationItem
import app.base.BaseActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import bindings.LocationDetailsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class LocationDetailsActivity : BaseActivity(), com.google.android.gms.maps.OnMapReadyCallback {
	private var location: LocationItem? = null

	private lateinit var binding: LocationDetailsBinding

	private var googleMap: GoogleMap? = null

	private var pinIcon: com.google.android.gms.maps.model.BitmapDescriptor? = null

	companion object {
		const val NO_VALUE = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = LocationDetailsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Null when the extra is absent, in which case the text fields keep their layout values
		// and no marker is added.
		location = intent.getSerializableExtra("location") as LocationItem?

		binding.icon.setOnClickListener(::click)


		// Renders the pin drawable into a bitmap used as the marker icon
		pinIcon = androidx.core.content.ContextCompat.getDrawable(this@LocationDetailsActivity, R.drawable.ic_map_pin)?.let { pin ->
			pin.setBounds(0, 0, pin.intrinsicWidth, pin.intrinsicHeight)
			val bm = Bitmap.createBitmap(pin.intrinsicWidth, pin.intrinsicHeight, Bitmap.Config.ARGB_8888)
			pin.draw(Canvas(bm))
			BitmapDescriptorFactory.fromBitmap(bm)
		}
		// The cast throws if the layout has no SupportMapFragment with the id map.
		val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
		mapFragment.getMapAsync(this)

		location?.let { item ->
			binding.titleText.text = item.address
			binding.amountText.text = location?.name
			binding.footerText.text = location?.description
			binding.extraView.text = "${location?.day} ${location?.time}"
			// Converted to a float before display, so a distance of 3 shows as "3.0" followed by
			// the _km string.
			location?.distance?.toFloat()?.let {
				binding.subtitleText.text = "$it${getString(R.string._km)}"
			}
		}
	}

	override fun onMapReady(map: GoogleMap) {
		googleMap = map
		// Removes everything currently drawn on the map
		try {
			map.clear()
		} catch (e: RemoteException) {
			// Rethrows the checked remote failure as the maps library's unchecked runtime
			// exception.
			throw RuntimeRemoteException(e)
		}
		location?.let { location ->
			if (location.latitude != null && location.longitude != null) {
				googleMap?.addMarker(com.google.android.gms.maps.model.MarkerOptions().apply {
					icon(pinIcon)
					position(LatLng(location.latitude!!, location.longitude!!))
				})
				val cameraUpdate = CameraUpdateFactory.newLatLng(
					LatLng(
						location.latitude!!,
						location.longitude!!
					)
				)
				googleMap?.moveCamera(cameraUpdate)
			}
		}
	}

	/**
	 * Closes the screen whichever view is passed in.
	 */
	private fun click(userId: View) {
		finish()
	}
}
