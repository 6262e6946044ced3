/*
 * Fills a ConvenientBanner with FindBannerEntity pages. setBannerData casts the banner to that
 * item type and passes it a factory that makes one BannerHolder per layout_banner_img page. It
 * then wires the click callback and starts turning. Each holder binds its view once and reloads
 * the thumb whenever updateUI runs.
 */
package banner

import android.view.View
import app.common.ImageLoader
import com.bigkoo.convenientbanner.holder.Holder
import com.draranix.myai.R
import com.draranix.myai.app.widget.ConvenientBanner
import com.draranix.myai.databinding.LayoutBannerImgBinding
import com.draranix.myai.model.FindBannerEntity
import holder.WifiLinkState

/**
 * Shows the banners (one layout_banner_img page each, its thumb loaded into the image), reports a
 * tap with the banner's index, and starts the banner's auto-turning.
 */
@Suppress("UNCHECKED_CAST")
fun ConvenientBanner<*>.setBannerData(list: List<FindBannerEntity>, onClick: (Int) -> Unit) {
    // The cast is not checked at runtime, so this banner must only ever hold FindBannerEntity
    // pages.
    val banner = this as ConvenientBanner<FindBannerEntity>
    banner.setPages(object : WifiLinkState<FindBannerEntity> {
        override fun createHolder(itemView: View): Holder<FindBannerEntity> = BannerHolder(itemView)

        override fun getLayoutId(): Int = R.layout.layout_banner_img
    }, list)
    banner.setOnItemClickListener { onClick(it) }
    banner.startTurning()
}

private class BannerHolder(itemView: View) : Holder<FindBannerEntity>(itemView) {
    /**
     * updateUI depends on initView having set this first.
     */
    private lateinit var binding: LayoutBannerImgBinding

    override fun initView(itemView: View) {
        binding = LayoutBannerImgBinding.bind(itemView)
    }

    override fun updateUI(data: FindBannerEntity) {
        // A null thumb is passed on to ImageLoader as it is.
        ImageLoader.loadUrl(binding.bannerImgView, data.thumb)
    }
}
