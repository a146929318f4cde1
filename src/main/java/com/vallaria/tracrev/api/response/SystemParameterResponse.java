/*
 * Holds thirty system parameters as immutable values, all set once by a single constructor.
 * Limits, counts, thresholds, periods and intervals are ints. Coordinates, bucket and folder
 * names, profile image values and an API key are strings. Nothing is validated or defaulted here,
 * so callers get exactly what was passed in, including null strings or zero counts.
 */
package com.vallaria.tracrev.api.response;

public class SystemParameterResponse {
    /**
     * Limits such as this one are plain ints; a zero or negative value is kept as given, so code
     * that applies a limit must decide how to treat it.
     */
    public final int trackLimitCnt;
    public final int defaultLineLength;
    /**
     * Latitude and longitude arrive as strings, so consumers must parse them, for example "35.0"
     * to 35.0, and must handle a null or malformed value.
     */
    public final String defaultLocationLat;
    public final String defaultLocationLng;
    /**
     * Bucket and folder names are stored as given; no separators or prefixes are added here.
     */
    public final String drivingDataS3BucketName;
    public final int gpsAccuracyThreshold;
    public final String drivingDataInputFolderName;
    public final String drivingDataIntermediateFolderName;
    public final String drivingDataOutputFolderName;
    public final int driveRecordProtLimitCnt;
    /**
     * This name starts with capital letters, unlike the other fields, and the constructor matches
     * it with a same-named parameter, so this. is required there.
     */
    public final String DAPIoTS3BucketName;
    public final int driveRecordFreeUseLimitCnt;
    public final int driveRecordFreeUseWarningBaseCnt;
    public final int searchWordLimitCnt;
    public final int vpbUserPresetBoardLimitCnt;
    public final int vpbHistoryBoardLimitCnt;
    /**
     * None of the period, timeout or interval fields states a unit in its name, except
     * rcdhFileCheckMaxWaitSeconds, whose name gives seconds.
     */
    public final int vpbBoardDisplayPeriod;
    public final int vpbRiderApproveLimitCnt;
    public final int chartItemCntLimit;
    public final int flgItemCntLimit;
    public final int vpbRepeatEventPeriod;
    public final int vpbTimeOutPeriodOnline;
    public final int vpbTimeOutPeriodBoardDisp;
    public final int rcdhFileCheckInterval;
    public final int rcdhFileCheckMaxWaitSeconds;
    public final String defaultProfileImageUrl;
    public final String defaultProfileImage;
    public final String defaultProfileImageExtension;
    public final int subscriptionStatusRefreshTimeout;
    /**
     * The API key value is kept exactly as supplied; toString is not overridden, so the default
     * Object form prints no field values.
     */
    public final String apiKeyTreasureData;

    /**
     * Thirty positional parameters in field order, many of them ints, so a swapped pair still
     * compiles; keep each call's arguments in this exact order.
     */
    public SystemParameterResponse(int trackLimitCnt, int defaultLineLength, String defaultLocationLat, String defaultLocationLng, String drivingDataS3BucketName, int gpsAccuracyThreshold, String drivingDataInputFolderName, String drivingDataIntermediateFolderName, String drivingDataOutputFolderName, int driveRecordProtLimitCnt, String DAPIoTS3BucketName, int driveRecordFreeUseLimitCnt, int driveRecordFreeUseWarningBaseCnt, int searchWordLimitCnt, int vpbUserPresetBoardLimitCnt, int vpbHistoryBoardLimitCnt, int vpbBoardDisplayPeriod, int vpbRiderApproveLimitCnt, int chartItemCntLimit, int flgItemCntLimit, int vpbRepeatEventPeriod, int vpbTimeOutPeriodOnline, int vpbTimeOutPeriodBoardDisp, int rcdhFileCheckInterval, int rcdhFileCheckMaxWaitSeconds, String defaultProfileImageUrl, String defaultProfileImage, String defaultProfileImageExtension, int subscriptionStatusRefreshTimeout, String apiKeyTreasureData) {
        this.trackLimitCnt = trackLimitCnt;
        this.defaultLineLength = defaultLineLength;
        this.defaultLocationLat = defaultLocationLat;
        this.defaultLocationLng = defaultLocationLng;
        this.drivingDataS3BucketName = drivingDataS3BucketName;
        this.gpsAccuracyThreshold = gpsAccuracyThreshold;
        this.drivingDataInputFolderName = drivingDataInputFolderName;
        this.drivingDataIntermediateFolderName = drivingDataIntermediateFolderName;
        this.drivingDataOutputFolderName = drivingDataOutputFolderName;
        this.driveRecordProtLimitCnt = driveRecordProtLimitCnt;
        this.DAPIoTS3BucketName = DAPIoTS3BucketName;
        this.driveRecordFreeUseLimitCnt = driveRecordFreeUseLimitCnt;
        this.driveRecordFreeUseWarningBaseCnt = driveRecordFreeUseWarningBaseCnt;
        this.searchWordLimitCnt = searchWordLimitCnt;
        this.vpbUserPresetBoardLimitCnt = vpbUserPresetBoardLimitCnt;
        this.vpbHistoryBoardLimitCnt = vpbHistoryBoardLimitCnt;
        this.vpbBoardDisplayPeriod = vpbBoardDisplayPeriod;
        this.vpbRiderApproveLimitCnt = vpbRiderApproveLimitCnt;
        this.chartItemCntLimit = chartItemCntLimit;
        this.flgItemCntLimit = flgItemCntLimit;
        this.vpbRepeatEventPeriod = vpbRepeatEventPeriod;
        this.vpbTimeOutPeriodOnline = vpbTimeOutPeriodOnline;
        this.vpbTimeOutPeriodBoardDisp = vpbTimeOutPeriodBoardDisp;
        this.rcdhFileCheckInterval = rcdhFileCheckInterval;
        this.rcdhFileCheckMaxWaitSeconds = rcdhFileCheckMaxWaitSeconds;
        this.defaultProfileImageUrl = defaultProfileImageUrl;
        this.defaultProfileImage = defaultProfileImage;
        this.defaultProfileImageExtension = defaultProfileImageExtension;
        this.subscriptionStatusRefreshTimeout = subscriptionStatusRefreshTimeout;
        this.apiKeyTreasureData = apiKeyTreasureData;
    }
}
