/*
 * Runs on-device image inference and concurrent photo uploads, publishing each outcome through
 * LiveData. saveModel copies a model into the cache and stores its path in modelPath, and
 * inferImage passes that path to AnalyzeImageUtils together with photo bytes written to a cache
 * file. checkImage and checkImage2 run this on photo1 or photo2. uploadImage resets the shared
 * state, starts one async upload per point across all lists, waits for them all, then posts the
 * collected list or null. The mutex guards imageList while concurrent uploads append to it.
 */
package com.draranix.myai.viewmodel

import android.content.Context
import android.graphics.BitmapFactory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.OssUploader

import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.app.util.AnalyzeImageUtils
import com.draranix.myai.model.PhotoListData
import com.draranix.myai.model.TestingImageData
import com.draranix.myai.model.UploadImageData
import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TestingViewModel : BaseViewModel() {

    private var job: Job? = null
    var checkImageResult = MutableLiveData<Int>()
    var checkImage2Result = MutableLiveData<Int>()
    var uploadResult = MutableLiveData<List<UploadImageData>?>()
    private val mutex = Mutex()
    private val imageList = mutableListOf<UploadImageData>()

    /**
     * When photo1 is null the coroutine ends without posting, so observers get no update for that
     * call.
     */
    fun checkImage(imageData: TestingImageData, context: Context) {
        viewModelScope.launch {
            imageData.photo1?.let { bytes ->
                val result = inferImage(bytes, context)
                checkImageResult.value = result
            }
        }
    }

    fun checkImage2(imageData: TestingImageData, context: Context) {
        viewModelScope.launch {
            imageData.photo2?.let { bytes ->
                val result = inferImage(bytes, context)
                checkImage2Result.value = result
            }
        }
    }

    /**
     * Writes the bytes to a cache file, then hands that file path and modelPath to infer; the Int
     * posted to observers is exactly what infer returns.
     */
    private suspend fun inferImage(bytes: ByteArray, context: Context): Int {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        val saveBytesToCache = AnalyzeImageUtils.saveBytesToCache(
            context,
            bytes
        )
        LogUtils.d("图片路径：$saveBytesToCache")
        val result = AnalyzeImageUtils().infer(
            modelPath,
            saveBytesToCache
        )
        LogUtils.d("分析图片结果：$result")
        return result
    }

    /**
     * Holds no model path until saveModel's coroutine has finished, so inference started earlier
     * runs with the initial value.
     */
    var modelPath = ""

    fun saveModel(context: Context) {
        viewModelScope.launch {
            val copyModelToCache = AnalyzeImageUtils.copyModelToCache(context)
            LogUtils.d("模型路径：$copyModelToCache")
            modelPath = copyModelToCache
        }
    }

    /**
     * Reset to true by uploadImage and cleared by any point whose uploads did not both return a
     * result; read only after every upload has been awaited.
     */
    private var uploadSuccess = true

    // Uploads both photos of one point and records the two results under the lock
    suspend fun upload(data: TestingImageData, index1: Int, index2: Int) {
        val photo1 = data.photo1 ?: return
        if (job?.isCancelled == true) return
        val uploader = OssUploader.getInstance()
        val result1 = uploader.tryUploadBytes("detectReport", photo1)
        val result2 = uploader.tryUploadBytes("detectReport", data.photo2)
        // A point is recorded only when both uploads returned a value, so imageList never holds
        // just one photo of a point.
        val isSuccess = result1 != null && result2 != null
        if (!isSuccess) {
            uploadSuccess = false
            return
        }
        LogUtils.d("上传图片：$index1 **** $index2 成功 $result1")
        mutex.withLock {
            LogUtils.d("添加图片结果")
            // The leading 0 or 1 marks which photo of the point (index1, index2) the stored result
            // belongs to.
            imageList += UploadImageData(0, index1, index2, result1)
            imageList += UploadImageData(1, index1, index2, result2)
        }
    }

    private suspend fun upload(data: PhotoListData, index1: Int) {
        viewModelScope.launch {
            // 多张图片并发上传
            val asyncList = mutableListOf<Deferred<Unit>>()
            data.pointList.forEachIndexed { index2, point ->
                val deferred = async { upload(point, index1, index2) }
                asyncList += deferred
            }
            asyncList.awaitAll()
            LogUtils.d("上传完成222222")
        }
    }

    /**
     * Example: two lists with 3 and 2 points start 5 uploads tagged (0,0), (0,1), (0,2), (1,0) and
     * (1,1), giving up to 10 entries. Entries land in completion order, not index order.
     */
    fun uploadImage(listData: List<PhotoListData>) {
        uploadSuccess = true
        // Clearing here drops any results left over from a previous call before the new uploads
        // start.
        imageList.clear()
        viewModelScope.launch {
            val runCatching = runCatching {
                val asyncList = mutableListOf<Deferred<Unit>>()
                listData.forEachIndexed { index, photoListData ->
                    photoListData.pointList.forEachIndexed { index2, watermarkEntity ->
                        val deferred = async { upload(watermarkEntity, index, index2) }
                        asyncList += deferred
                    }
                }
                asyncList.awaitAll()
            }
            runCatching.onSuccess {
                if (uploadSuccess) {
                    // toList posts a separate list, so a later clear of imageList does not alter
                    // the value observers already received.
                    uploadResult.value = imageList.toList()
                } else {
                    uploadResult.value = null
                }
            }
            runCatching.onFailure {
                LogUtils.d("上传失败$it")
                // Any exception from the block, including one rethrown by awaitAll, is reported to
                // observers as null, the same as a failed pair.
                uploadResult.value = null
            }
        }
    }

}
