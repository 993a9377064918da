/*
 * Builds the list of menu tiles for a menu screen and publishes it through LiveData. On creation
 * one coroutine first builds the tiles without a banner, then fetches catalog items and, if one
 * exists, stores the first and rebuilds. Each rebuild wipes the tile source, re-adds the fixed
 * tile types and those the config enables, appends a banner tile when one is stored, and posts the
 * resulting list. Because a rebuild reads currentBanner, the banner must be stored before the
 * second rebuild runs.
 */
package jalladex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AppConfig
import catalog.CatalogItem
import catalog.CatalogSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import menu.tiles.MenuTile
import menu.tiles.ServiceRef
import menu.tiles.TileDataSource
import messaging.DensityUtils

@HiltViewModel
class ViewmodelTilesSa @Inject constructor(
   private val config: AppConfig,
    private val repoTiles : TileDataSource,
    private val repoBanners : CatalogSource
) : ViewModel() {
    // Banner shown as the AD_BANNER tile, if one was fetched.
    var currentBanner: CatalogItem? = null
    val tiles = MutableLiveData<List<MenuTile>>()
    init {
        // viewModelScope runs on the main thread, so setting tiles.value later is allowed; the
        // first rebuild lets tiles show before the banner fetch finishes.
        viewModelScope.launch {
            resetTileData()
            loadBanner()
        }
    }
    /**
     * A null or empty fetch leaves currentBanner null and skips the second rebuild.
     */
    private suspend fun loadBanner() {
        val banners = repoBanners.fetchItems()
        banners?.let {
            val banner = it.firstOrNull()
            if (banner != null) {
                // Store it so resetTileData() adds the banner tile.
                currentBanner = banner
                // Rebuild tiles now that we have a banner.
                resetTileData()
            }
        }
    }
    private suspend fun resetTileData() {
        // Clearing first keeps the second rebuild from duplicating tiles.
        repoTiles.clearAll()

       repoTiles.addTileType(ServiceRef.NAVIGATE_ROUTES_MAP_TRACK,  sizePx = DensityUtils.dpToPx(96), roundRadiusPx = DensityUtils.dpToPx(8))
        repoTiles.addTileType(ServiceRef.NAVIGATE_TRIP_PLAN,  sizePx = DensityUtils.dpToPx(96), roundRadiusPx = DensityUtils.dpToPx(8))
        repoTiles.addTileType(ServiceRef.J0,  sizePx = DensityUtils.dpToPx(96), roundRadiusPx = DensityUtils.dpToPx(8))
        if (config.isPoiEnabled()) {


            repoTiles.addTileType(ServiceRef.NAVIGATE_MAPS_POI,  sizePx = DensityUtils.dpToPx(96), roundRadiusPx = DensityUtils.dpToPx(8))
        }
        // Only the presence of these config numbers matters; their values are not used.
        if (config.getNumber("fareImageId") != null) {
        repoTiles.addTileType(ServiceRef.F0, sizePx = DensityUtils.dpToPx(96), roundRadiusPx = DensityUtils.dpToPx(8))
        }
        if (config.getNumber("schemeMapId") != null) {
            repoTiles.addTileType(ServiceRef.NAVIGATE_MAP_IMAGE, sizePx = DensityUtils.dpToPx(96), roundRadiusPx = DensityUtils.dpToPx(8))
        }
    // Only add the banner tile if we actually have one fetched.
        currentBanner?.let { banner ->
            val bannerTile = MenuTile(
                id = 0L,
                bitmapLight = banner.icon,
                bitmapDark = banner.icon,
                position = 10,
                type = ServiceRef.AD_BANNER,
                customName = banner.title
            )
            repoTiles.addTile(bannerTile)
        }
        // A null result leaves the previously posted list in place.
        repoTiles.getTiles()?.let { tiles.value = it }
    }
    }
