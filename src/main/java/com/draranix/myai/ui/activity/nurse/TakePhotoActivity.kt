/*
 * Runs a two-step photo capture: step 5 photographs the hairline and step 6 the hair gap. A
 * shutter press leads to CameraView's onPictureTaken. That callback shows the photo, opens a
 * loading dialog and passes the JPEG bytes and the current step to the view model's uploadPhoto.
 * Results come back through checkPhotoResult into handleAnalyzeState, which stores the returned
 * path for that step. On step 6 the next button writes both paths into the stored reporting body
 * and opens ReportingActivity. The camera opens in onResume after the permission check and closes
 * in onStop.
 */
package com.draranix.myai.ui.activity.nurse

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityTakePhotoBinding
import com.draranix.myai.model.UploadImageData
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.viewmodel.TakePhotoViewModel
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import app.common.AppPrefs
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import state.ViewState
import ext.gone
import ext.onclick
import ext.visible
/**
 * 拍照测试
 */
@RuntimePermissions
class TakePhotoActivity : BaseActivity<TakePhotoViewModel>() {

    /**
     * Assigned only in layoutId; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTakePhotoBinding

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {

            titleBar.apply {
                titleTv.text = getString(R.string.hair_line_testing)

                backIv.onclick {
                    finish()
                }
            }

            // Any facing other than FRONT switches to FRONT, so the button toggles between the two
            // cameras.
            changeCamera.onclick {
                cameraView.facing = if (cameraView.facing == Facing.FRONT) {
                    Facing.BACK
                } else {
                    Facing.FRONT
                }
            }

            // Capture is asynchronous; the photo arrives in the listener added in setupCamera, not
            // here.
            takePhoto.onclick {
                cameraView.takePicture()
            }

            // Clears only the current step's path, so a retake on step 6 keeps the hairline path.
            // It does not contact the view model.
            reTake.onclick {
                if (step == 6) {
                    //发际差 重拍
                    secondPhotoPath = null
                } else {
                    //发际线 重拍
                    firstPhotoPath = null
                }

                photoView.gone()
                takePhotoView.visible()
            }

            nextStep.onclick {
                // Taps are ignored while an upload is pending, so the step cannot change before
                // its result arrives.
                if (analyzing) {
                    return@onclick
                }

                // Step 5 advances without checking firstPhotoPath. On step 6 both paths are
                // asserted non-null, so a successful analysis must have set each of them first.
                if (step == 5) {
                    //当前是发际线 切换到发际差
                    switchToGapStep()
                } else {
                    //当前是发际差 跳转到报告生成页面
                    showLongToast(getString(R.string.generate_report))

                    // If the body or its picture list is null, the safe calls skip the edits and
                    // the report page still opens.
                    val body = AppPrefs.reportingBody
                    // Pictures appended on an earlier tap are removed first.
                    body?.detectionParam?.detectionPictures?.removeAll { it.part == 5 || it.part == 6 }
                    // Part numbers follow the step numbers: 5 for the hairline photo and 6 for the
                    // gap photo.
                    val firstData = UploadImageData(null, 5, null, firstPhotoPath!!)
                    body?.detectionParam?.detectionPictures?.add(firstData)
                    val secondData = UploadImageData(null, 6, null, secondPhotoPath!!)
                    body?.detectionParam?.detectionPictures?.add(secondData)
                    // Reassigning the property stores the edited body through AppPrefs.
                    AppPrefs.reportingBody = body
                    startActivity(Intent(this@TakePhotoActivity, ReportingActivity::class.java))
                }
            }
        }

        // Configures facing, gestures and the capture listener; opening the camera happens
        // separately in onResume.
        setupCamera()
    }

    /**
     * The binding is created here, which is what makes it usable elsewhere.
     */
    override fun layoutId(): View {
        binding = ActivityTakePhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createObserver() {
        super.createObserver()
        // Every emission, success or failure, goes to handleAnalyzeState.
        mViewModel.checkPhotoResult.observe(this) {
            handleAnalyzeState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The generated wrapper calls openCamera when the permission is granted and
        // showCameraDeniedDialog when it is refused, on every resume.
        openCameraWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results to the generated dispatcher so the annotated method runs after a grant.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with opening in onResume, so each return to the foreground reopens the camera.
        releaseCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseCamera()
        // After closing, destroy releases the view's remaining resources.
        binding.cameraView.destroy()
    }

    /**
     * Changes only from 5 to 6, in switchToGapStep; nothing sets it back to 5.
     */
    private var step = 5 //拍照步骤 5 第一步 发际线 6 第二步 发际差
    /**
     * Set by a successful analysis on step 5 and cleared by a retake on that step.
     */
    private var firstPhotoPath: String? = null //第一步 发际线
    /**
     * Set by a successful analysis on step 6 and cleared by a retake on that step.
     */
    private var secondPhotoPath: String? = null //第二步 发际差

    private fun setupCamera() {
        binding.cameraView.apply {
            // Starts on the front camera; changeCamera toggles it later.
            facing = Facing.FRONT
            playSounds = false
            mapGesture(Gesture.PINCH, GestureAction.ZOOM)
            mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
            addCameraListener(object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    super.onPictureTaken(result)
                    // CameraView decodes off the main thread and delivers the bitmap on the main
                    // thread, so the views can be updated here.
                    result.toBitmap { bitmap ->
                        binding.photo.setImageBitmap(bitmap)
                        binding.takePhotoView.gone()
                        binding.photoView.visible()

                        //上传图片
                        showLoading(getString(R.string.analyzing))
                        // Set before the upload so nextStep is ignored until handleAnalyzeState
                        // clears it.
                        analyzing = true
                        // Sends the raw picture bytes, not the decoded bitmap, tagged with the
                        // current step.
                        mViewModel.uploadPhoto(result.data, step)
                    }
                }
            })
        }
    }

    //重置
    private fun showCaptureView() {
        // Used after a failed analysis; it switches the views like a retake but leaves the stored
        // path untouched.
        binding.takePhotoView.visible()
        binding.photoView.gone()
    }

    private fun releaseCamera() {
        binding.apply {
            cameraView.close()
        }
    }

    /**
     * Must stay non-private so the generated permission code can call it.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun openCamera() {
        binding.apply {
            cameraView.open()
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun showCameraDeniedDialog() {
        // Both dialog buttons finish the activity, so the screen cannot be used without the camera
        // permission.
        MYAITipsDialog.newInstance(
            title = getString(R.string.tips_str),
            content = getString(R.string.open_camera),
            sureCall = {
                finish()
            },
            cancelCall = {
                finish()
            }
        ).show(supportFragmentManager, "CameraDenied")
    }

    /**
     * Set in the picture callback and cleared in handleAnalyzeState, whatever the outcome.
     */
    private var analyzing = false //正在分析照片
    /**
     * Success stores the returned path for the current step. Failure shows the error and returns
     * to the live preview for a retake. Both outcomes close the loading dialog and clear analyzing.
     */
    private fun handleAnalyzeState(state: ViewState<String>) {
        // Dismissed first, on success and failure alike.
        dismissLoading()
        parseState(
            state,
            {
                //拍照结果认证成功
                showLongToast(getString(R.string.analyze_suc))
                // Step cannot change while analyzing, so it still equals the step the photo was
                // taken on.
                if (step == 5) {
                    firstPhotoPath = it
                } else {
                    secondPhotoPath = it
                }
                analyzing = false
            },
            {
                showToast(it.errorMsg)
                // Hides the failed photo and returns to the live preview for a retake.
                showCaptureView()
                analyzing = false
            }
        )
    }

    /**
     * Called only from nextStep on step 5; afterwards retake and next act on the gap photo.
     */
    private fun switchToGapStep() {
        step = 6
        binding.titleBar.titleTv.text = getString(R.string.hair_gap_testing)
        binding.photoView.gone()
        binding.takePhotoView.visible()
        binding.nextStep.text = getString(R.string.sure_space)
        // Swaps the framing overlay and the tip image to the gap step's drawables.
        binding.photoFrame.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.image_camera_frame2, null))
        binding.bottomImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.camera_tip_image2, null))
    }
}
