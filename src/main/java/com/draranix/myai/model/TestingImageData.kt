/*
 * Holds two photos as byte arrays, each with a check state; clearData returns all four to their
 * starting null and -1 values.
 */
package com.draranix.myai.model

class TestingImageData {
    var photo1: ByteArray? = null
    var photo2: ByteArray? = null
    var checkState1: Int = -1
    var checkState2: Int = -1
    fun clearData() {
        photo1 = null
        photo2 = null
        checkState1 = -1
        checkState2 = -1
    }
}
