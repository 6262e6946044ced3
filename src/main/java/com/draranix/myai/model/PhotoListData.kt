package com.draranix.myai.model

/**
 * The photos of one scalp part in a hair test: guideHair is the drawable that guides the user,
 * pointList the points taken so far; isFull is set when no more points may be added.
 */
class PhotoListData(
    val part: Int,
    val guideHair: Int,
    val pointList: ArrayList<TestingImageData>
) {
    var isFull = false
}
