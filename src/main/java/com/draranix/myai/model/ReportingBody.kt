package com.draranix.myai.model

/**
 * A nursing or detection event as uploadNursingEvent sends it (also kept in AppPrefs until sent).
 * Times are epoch seconds. mode is 1 solution nursing, 2 massage, 3 hair test; a hair test carries
 * detectionParam and testMode, a nursing session duration/motorTime and its massage or solution part.
 * incident is the event's own id (the device's incident, or the login token for a hair test).
 */
data class ReportingBody(
    val beginNursingTimestamp: Long?,
    val isIgnore: Int?,
    val detectionParam: DetectionParam?,
    val deviceCode: String?,
    val deviceId: String?,
    val endNursingTimestamp: Long?,
    val incident: String?,
    val testMode: Int?,
    val duration: Int?,
    val motorTime: Int?,
    val mode: Int?,
    val massageDTO: MassageDTO? = null,
    val solutionDTO: SolutionDTO? = null
) {
    /**
     * The pictures of a hair test; the list stays open for the hairline pictures added later.
     */
    class DetectionParam(detectionPictures: List<UploadImageData>?) {
        val detectionPictures: MutableList<UploadImageData>? = detectionPictures?.toMutableList()
    }

    /**
     * The time spent in each massage gear.
     */
    data class MassageDTO(val gears: List<Gear>?) {
        /**
         * duration in seconds spent in gear index (1 to 4).
         */
        data class Gear(val duration: Int, val index: Int)
    }

    /**
     * The solution cartridge: liquidType is its RFID code, liquidUse and liquidRemain percentages.
     */
    data class SolutionDTO(
        val haveLiquid: Int,
        val liquidRemain: Int,
        val liquidType: String?,
        val liquidUse: Int
    )
}
