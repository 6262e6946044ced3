package loader

/** APNG frames read from an asset file: the library's asset loader. */
typealias AnimationAssetLoader = com.github.penfeizhou.animation.loader.AssetStreamLoader
