/*
 * Implements the checklist repository against a remote form API, with a switch to locally built
 * data. Each public operation reads isSyncing and hands off either to a mock routine or to a real
 * routine. The mock routine waits a fixed delay and returns fixed or locally changed objects. The
 * real routine checks connectivity, sends a bearer-authorised request under config.baseUrl and
 * maps the reply into checklist, item or quiz models. Results come back as ApiResult values, and
 * null is returned when the coroutine is cancelled or the shift fetch returns null. The mappers at
 * the end turn form-field and config DTOs into ChecklistItem and Quiz models and drop any entry
 * whose required fields are missing.
 */
package app.formfield

import android.graphics.BitmapFactory
import app.api.ApiResult
import app.api.FileCache
import app.api.NetworkState
import app.api.SupportApi
import app.auth.AppConfig
import app.auth.PreferenceStore
import app.auth.SettingsStore
import app.checklist.model.ChecklistRepository
import app.format.FormatUtils
import com.garratro.billet.clientv2.data.config.ConfigFieldDto
import driver.shifts.LoginResult
import driver.shifts.ShiftsByDateFetcher
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every public operation reads isSyncing at call time, so changing it between calls switches the
 * source of later results; results already returned are not affected. Credentials are read from
 * credsRepo on each real request, so the next request picks up a token that changed between calls.
 */
internal class ChecklistRepoRemoteImpl(
    private val   connectivity: NetworkState,
    private val   config      : AppConfig,
    private val   settings    : SettingsStore,
    private val   apiService  : FormApiService,
    private val   credsRepo   : PreferenceStore,
    private val   repoSummaries: ShiftsByDateFetcher,
    private val   remoteUtils : SupportApi,
    private val   logger      : FileCache
) : ChecklistRepository {

    //region Variables
    override var isSyncing: Boolean = false       // flag choosing mock data (true) or real api data (false)
    //endregion


    //region Mock algorithms for debugging
    private fun buildMockChecklists() : List<app.checklist.model.Checklist> {
        // The four template items cover the flag combinations used here: statement only, statement
        // with check mark, photo required, and check mark only. This same list object is handed to
        // the first checklist.
        val items = mutableListOf(
            app.checklist.model.ChecklistItem(
                id               = 1,
                name             = "Tire pressure",
                description      = "Check tire pressure\nFRONT: 5 Bfr\nREAR 6 Bar",
                isOPStatement    = true,
                requirePhoto     = false,
                isCheckMark      = false
            ),
            app.checklist.model.ChecklistItem(
                id               = 2,
                name             = "Odometer indication",
                description      = "Check odometer numbers visibility. Take photo of those numbers.",
                isOPStatement    = true,
                requirePhoto     = false,
                isCheckMark      = true
            ),
            app.checklist.model.ChecklistItem(
                id               = 3,
                name             = "Saloon temperature",
                description      = "Check saloon temperature indicator. Write temperature indicated value here.",
                isOPStatement    = false,
                requirePhoto     = true,
                isCheckMark      = false
            ),
            app.checklist.model.ChecklistItem(
                id               = 4,
                name             = "Floor cleanliness",
                description      = "Check floor cleanliness, write it here. Take photo of the floor.",
                isOPStatement    = false,
                requirePhoto     = false,
                isCheckMark      = true
            )
        )

        // Both mock checklists carry status 7 and the current date. The second gets copies of the
        // template items renumbered 5 to 8, so item ids stay unique across checklists and the two
        // checklists never share item objects.
        return listOf<app.checklist.model.Checklist>(
            app.checklist.model.Checklist(
                id               = 1,
                creationDate     = Date(),
                chklstName       = "First shift",
                startTime        = "08:15",
                driverFullName   = "Ivanov I.I.",
                routeName        = "Trassa E95",
                busNumber        = "BUS 123",
                status           = 7,
                items            = items
            ),
            app.checklist.model.Checklist(
                id               = 2,
                creationDate     = Date(),
                chklstName       = "Second shift",
                startTime        = "14:30",
                driverFullName   = "Sidorov S.S.",
                routeName        = "Trassa E95",
                busNumber        = "BUS 987",
                status           = 7,
                items            = mutableListOf(
                    items[0].copy(id = 5),
                    items[1].copy(id = 6),
                    items[2].copy(id = 7),
                    items[3].copy(id = 8)
                )
            )
        )
    }
    /**
     * Simulates a two-second fetch of the mock checklists. No connectivity check is made, so it
     * succeeds offline.
     */
    private suspend fun getMockChecklists() : ApiResult<List<app.checklist.model.Checklist>>? {
        try {
            delay(2000)
            val allChecklists = buildMockChecklists()
            return ApiResult.Success(allChecklists)
        }
        catch (e: CancellationException) {
            // Cancellation during the delay surfaces as null rather than as an error result,
            // matching the real routines.
            return null
        }
    }

    /**
     * Looks the checklist up in a freshly built mock set, so only ids 1 and 2 succeed. Any other
     * id makes error() throw IllegalStateException, which the generic catch below logs and turns
     * into an error result. For example, id 2 yields the four items with ids 5 to 8.
     */
    private suspend fun getMockChecklistItems(checklistId: Long) : ApiResult<List<app.checklist.model.ChecklistItem>>? {
        try {
            delay(1000)
            val allChecklists = buildMockChecklists()

            val currentChecklist = allChecklists.find{ it.id == checklistId}
                ?: error("No items for checklist id $checklistId")

            return ApiResult.Success(currentChecklist.items)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    /**
     * Unlike the mock fetches, this checks connectivity first, so the offline path can be
     * exercised. On success it returns a copy with status 1, the same status the real approval
     * sets.
     */
    private suspend fun approveMockChecklist(checklist: app.checklist.model.Checklist) : ApiResult<app.checklist.model.Checklist>? {
        if (!connectivity.isConnected())
            return ApiResult.noConnection()

        try {
            delay(3000)
            val approvedChecklist = checklist.copy(status = 1)
            return ApiResult.Success(approvedChecklist)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            return ApiResult.fromException(e)
        }
    }

    /**
     * Mirrors rejectRealChecklist: offline it returns noConnection; otherwise, after three
     * seconds, it returns a copy with status 6 carrying the comment and the decoded photo.
     */
    private suspend fun rejectMockChecklist(
        checklist: app.checklist.model.Checklist,
        comment  : String,
        image    : ByteArray
    ) : ApiResult<app.checklist.model.Checklist>? {
        if (!connectivity.isConnected())
            return ApiResult.noConnection()

        try {
            delay(3000)
            val rejectedCheck  = checklist.copy(status = 6)
            rejectedCheck.comment  = comment
            // decodeByteArray returns null for bytes it cannot decode, so an empty or non-image
            // array leaves photo null instead of failing. Only the copy is modified; the caller's
            // checklist keeps its old status, comment and photo.
            rejectedCheck.photo    = BitmapFactory.decodeByteArray(image, 0, image.size)
            return ApiResult.Success(rejectedCheck)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    /**
     * Builds one quiz valid from five days ago to five days ahead, so any check against the
     * current moment sees it as open. Its four questions reuse the same flag shapes as the mock
     * checklist items.
     */
    private suspend fun getQuizMock() : ApiResult<List<app.checklist.model.Quiz>>? {

        try {
            delay(2000)

            val quizId   = 1L
            // 5 * 24 * 60 * 60 * 1000 is 432,000,000 milliseconds, which is five days. It still
            // fits in Int before being added to the Long time.
            val startDate = Date(Date().time - (5 * 24 * 60 * 60 * 1000))
            val endDate   = Date(Date().time + (5 * 24 * 60 * 60 * 1000))
            val statusValue    = 1

            val questionList = listOf(
                app.checklist.model.ChecklistItem(id = 3, name = "Q1", description = "Is air conditioning sufficient?", isOPStatement = false, requirePhoto = false, isCheckMark = false),
                app.checklist.model.ChecklistItem(id = 4, name = "Q2", description = "How many minutes your ride was?", isOPStatement = false, requirePhoto = true,  isCheckMark = false),
                app.checklist.model.ChecklistItem(id = 5, name = "Q3", description = "You were happy with the ride, weren't you?",   isOPStatement = true,  requirePhoto = false, isCheckMark = false),
                app.checklist.model.ChecklistItem(id = 6, name = "Q3", description = "Attach bus photo",   isOPStatement = true,  requirePhoto = false, isCheckMark = true)
            )

            // Arguments are positional, in the same order toQuiz uses: id, numberToShow (7 here),
            // title, start date, status, end date, questions.
            val quizList = listOf(app.checklist.model.Quiz( quizId, 7, "Mock quiz title", startDate, statusValue, endDate, questionList ) )

            return ApiResult.Success(quizList)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    /**
     * Reports success with true after two seconds. Nothing is sent and the quiz is not inspected.
     */
    private suspend fun saveQuizMock() : ApiResult<Any>? {
        try {
            delay(2000)
            return ApiResult.Success(true)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }
    //endregion


    //region Api algorithms for release
    override suspend fun getChecklists(dateStart: Date, dateEnd: Date): ApiResult<List<app.checklist.model.Checklist>>? {
        // Dispatches on isSyncing; each public method below follows the same pattern.
        if (isSyncing) return getMockChecklists()
        else           return getRealChecklists(dateStart, dateEnd)
    }
    /**
     * Builds checklist headers from the shift summaries in the date range. Items stay empty and
     * are loaded later by getChecklistItems using the checklist id.
     */
    private suspend fun getRealChecklists(dateStart: Date, dateEnd: Date) : ApiResult<List<app.checklist.model.Checklist>>? {
        val apiResult = repoSummaries.fetchShifts(dateStart, dateEnd)
            ?: return null

        // Error results are returned unchanged; anything else is treated as Success by the cast
        // below.
        if (apiResult is ApiResult.Error) return apiResult

        // extract summaries by filter them from all shifts summaries
        val summaries = mutableListOf<LoginResult>()
        for (currentDate in (apiResult as ApiResult.Success).data.dateGroups) {
            for (shiftDto in currentDate.shifts) {
                // Shifts without a login summary are skipped and hidden summaries are left out. A
                // range with no visible summaries therefore yields Success with an empty list.
                val summary = shiftDto.summaries.login ?: continue
                if (summary.isVisible) summaries.add(summary)
            }
        }

        // convert every visible shift summary into a checklist without items
        val checks = summaries.map {
            // The driver name is fixed text rather than read from the summary. Missing route or
            // vehicle names fall back to fixed text, so those fields are never null.
            app.checklist.model.Checklist(
                id               = it.id,
                creationDate     = it.date,
                chklstName       = it.shiftName,
                startTime        = it.shiftStartTime,
                driverFullName   = "driver name",
                routeName        = it.routeName ?: "no route name",
                busNumber        = it.vehicleName ?: "no bus number",
                status           = it.status,
                items            = mutableListOf()
            )
        }
        return ApiResult.Success(checks)
    }

    override suspend fun getQuizzes(cityId: Long?): ApiResult<List<app.checklist.model.Quiz>>? {
        if (isSyncing) return getQuizMock()
        else           return getQuizReal(cityId)
    }
    /**
     * Requests all assets of type 2 for the city, where cityId may be null, and keeps only the
     * entries that toQuiz can turn into a quiz.
     */
    private suspend fun getQuizReal(cityId: Long?): ApiResult<List<app.checklist.model.Quiz>>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }

        try {
            // prepare feed data
            val response = apiService.fetchFields(
                fullUrl   = config.baseUrl + "/api/v2/assets/all",
                token     = "Bearer ${credsRepo.accessToken}",
                assetType = 2,
                cityId    = cityId
            )

            // Non-success responses are converted by ApiResult.fromResponse before any body is
            // read.
            if (!response.isSuccessful) {
                return ApiResult.fromResponse(response)
            }

            // A missing body or content list counts as unparsed. An empty list does not, so it
            // yields Success with no quizzes.
            val contentList = response.body()?.contentValue ?: return ApiResult.unparsed()

            // get only quiz's entries with needed lookup key and gather full data in one entity
            return ApiResult.Success(
                contentList.mapNotNull {
                    // The language code is read from settings for each entry, so titles and
                    // question texts follow the current app language.
                    toQuiz(it, settings.languageCode)
                }
            )
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun getChecklistItems(checklistId: Long): ApiResult<List<app.checklist.model.ChecklistItem>>? {
        if (isSyncing) return getMockChecklistItems(checklistId)
        else           return getRealChecklistItems(checklistId)
    }
    /**
     * Fetches the work order by id and maps its quiz_question fields into items. Unlike
     * getQuizReal, an empty outcome is an error here: no matching fields, or none surviving the
     * mapping, gives unparsed.
     */
    private suspend fun getRealChecklistItems(checklistId: Long) : ApiResult<List<app.checklist.model.ChecklistItem>>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }

        try {
            // prepare feed data
            val response = apiService.fetchWorkOrderItems(
                fullUrl = config.baseUrl + "/api/v2/workOrders/" + checklistId,
                token   = "Bearer ${credsRepo.accessToken}"
            )

            if (!response.isSuccessful) {
                return ApiResult.fromResponse(response)
            }
            val body = response.body() ?: return ApiResult.unparsed()
            val allFields = body.fieldsValue ?: return ApiResult.unparsed()

            // get only checkitem's entries with needed lookup key and gather full data in one entity
            val checkItems = allFields.filter {
                // Only fields whose key is quiz_question become items; every other field of the
                // work order is ignored.
                it.key == "quiz_question"
            }

            if (checkItems.isEmpty()) {
                return ApiResult.unparsed()
            }

            // toChecklistItem drops fields that lack a numeric id, a short name or localized text,
            // so a partly incomplete feed still returns its usable items.
            val mappedCheckItems = checkItems.mapNotNull {
                toChecklistItem(it)
            }

            return if (mappedCheckItems.isEmpty())
                ApiResult.unparsed()
            else
                ApiResult.Success(mappedCheckItems)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun saveQuiz(userName: String?, userPhone: String, userEmail: String, quiz: app.checklist.model.Quiz): ApiResult<Any>? {
        if (isSyncing) return saveQuizMock()
        else           return saveQuizReal(userName, userPhone, userEmail, quiz)
    }
    /**
     * Turns the answered quiz into text with <br> breaks and sends it as a support appeal of type
     * QUIZ, with logs and automatic info attached.
     */
    private suspend fun saveQuizReal(userName: String?, userPhone: String, userEmail: String, quiz: app.checklist.model.Quiz): ApiResult<Any>? {
        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }

        try {
            // prepare feed data
            var quizMessage = "Quiz title: ${quiz.title}<br>"
                // Example: title Bus survey with id 4 gives "Quiz title: Bus survey<br>Quiz id:
                // 4<br><br>", followed by one block per question.
                quizMessage+= "Quiz id: ${quiz.quizId}<br><br>"

            // Check-mark questions are left out of the message. With the mappers below, that means
            // every field whose value is photo.
            for (question in quiz.questions.filter {!it.isCheckMark}) {
                // Statements answer YES when checked and NO otherwise; other questions use their
                // typed answer. Example: a checked statement Q3 gives "Q3: <description><br> A:
                // YES<br><br>".
                val checkVal = if (question.isOPStatement && question.isChecked) "YES" else if (question.isOPStatement) "NO" else question.inputAnswer
                quizMessage += "${question.name}: ${question.description}<br> A: ${checkVal}<br><br>"
            }

            // the stored login fills either the phone or the e-mail slot
            val creds2      = if (credsRepo.usesStoredContact) credsRepo.login else userPhone
            // When usesStoredContact is true, the login goes in the phone slot and userEmail in
            // the email slot. Otherwise userPhone goes in the phone slot and the login in the
            // email slot. Only one of the passed phone and email is used.
            val creds3      = if (credsRepo.usesStoredContact) userEmail else credsRepo.login

            // The appeal result is returned as it comes, so success or failure is decided by
            // sendAppeal rather than by this method.
            return remoteUtils.sendAppeal(fullName = userName, phone = creds2, email = creds3,
                issueTxt   = quizMessage,
                appealType = "QUIZ",
                topicKey   = config.quizTopicKey,
                hasLogs    = true,
                autoInfo   = true)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun approveChecklist(checklist: app.checklist.model.Checklist): ApiResult<app.checklist.model.Checklist>? {
        if (isSyncing) return approveMockChecklist(checklist)
        else           return approveRealChecklist(checklist)
    }
    /**
     * Sends every item answer as a text part and every attached photo as a file part to the
     * process endpoint with code 1. It then reports the checklist as status 1 without reading the
     * response body.
     */
    private suspend fun approveRealChecklist(checklist: app.checklist.model.Checklist) : ApiResult<app.checklist.model.Checklist>? {

        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }

        try {
            // gather in necessary formats all data we collected for ship
            val textParts   = mutableMapOf<String, RequestBody>()
            val imageFiles  = mutableListOf<MultipartBody.Part>()
            val imageNames  = mutableListOf<MultipartBody.Part>()

            for (currentItem in checklist.items) {
                // Parts are keyed by item name, so when two items share a name only the later
                // answer is sent.
                textParts[currentItem.name] = currentItem.inputAnswer.toRequestBody("text/plain".toMediaType())

                // Items without photo bytes add neither a file part nor a name part. This keeps
                // imageFiles and imageNames the same length and in the same item order.
                val rawPhoto = currentItem.photoBytes ?: continue
                // Files are named by item id, so item 12 uploads as 12.jpg, while the matching
                // name part carries the item name.
                val photoName = currentItem.id.toString() + ".jpg"
                val requestBody = rawPhoto.toRequestBody("image/jpeg".toMediaType())
                imageFiles.add(MultipartBody.Part.createFormData("files", photoName, requestBody))
                imageNames.add(MultipartBody.Part.create(currentItem.name.toRequestBody("text/plain".toMediaType())))
            }
            val authData= "Bearer ${credsRepo.accessToken}"
            val checkUrl       = config.baseUrl + "/api/v2/workOrders/process/" + checklist.id
            val processCode    = "1".toRequestBody("text/plain".toMediaType())

            // do request with gathered data
            val response = apiService.submitAnswers(fullUrl = checkUrl,
                token    = authData,
                processCode = processCode,
                fileNames= imageNames,
                files    = imageFiles, textFields = textParts)

            // On success the local copy gets status 1, matching process code 1; the original
            // checklist object is not changed.
            if (response.isSuccessful) {
                val approvedChecklist = checklist.copy(status = 1)
                return ApiResult.Success(approvedChecklist)
            }
            return ApiResult.fromResponse(response)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }

    override suspend fun rejectChecklist(
        checklist: app.checklist.model.Checklist,
        comment  : String,
        image    : ByteArray
    ) : ApiResult<app.checklist.model.Checklist>? {
        if (isSyncing) return rejectMockChecklist(checklist, comment, image)
        else           return rejectRealChecklist(checklist, comment, image)
    }
    /**
     * Uploads one rejection photo plus the comment with process code 6. On success it returns a
     * copy with status 6.
     */
    private suspend fun rejectRealChecklist(
        checklist: app.checklist.model.Checklist,
        comment  : String,
        image    : ByteArray
    ) : ApiResult<app.checklist.model.Checklist>? {

        if (!connectivity.isConnected()) {
            return ApiResult.noConnection()
        }

        try {
            // gather in necessary formats all data we collected for ship
            val requestBody     = image.toRequestBody("image/jpeg".toMediaType())
            val missingPhotos   = mutableListOf<MultipartBody.Part>()
            // The single file is named after the checklist, so checklist 42 uploads reject42.jpg.
            // The bytes are sent as given, whatever their content.
            missingPhotos.add(MultipartBody.Part.createFormData("files", "reject" + checklist.id + ".jpg", requestBody))

            val authData        = "Bearer ${credsRepo.accessToken}"
            val checkUrl        = config.baseUrl + "/api/v2/workOrders/process/" + checklist.id
            val processCode     = "6".toRequestBody("text/plain".toMediaType())
            val commentBody     = comment.toRequestBody("text/plain".toMediaType())

            // do request with gathered data
            val response = apiService.submitStatusComment(fullUrl = checkUrl,
                token    = authData,
                processCode = processCode,
                comment  = commentBody,
                files    = missingPhotos)

            // Status 6 here matches the process code 6 sent above. Any failure response goes
            // through fromResponse instead.
            if (response.isSuccessful) {
                val rejectedCheck = checklist.copy(status = 6)
                return ApiResult.Success(rejectedCheck)
            }
            return ApiResult.fromResponse(response)
        }
        catch (e: CancellationException) {
            return null
        }
        catch (e: Exception) {
            logger.logError(e)
            return ApiResult.fromException(e)
        }
    }
    //endregion


    //region Mapers
    private fun toQuiz(dto: FormEntryDto, languageCode: String) : app.checklist.model.Quiz? {
        // search for quiz questions in dto. If it has no questions, this quiz is not relevant
        val fields = dto.fieldList ?: return null
        // Only leaf fields with the quiz_question lookup key count as questions. A dto with none
        // is not treated as a quiz and yields null.
        val questions = fields.filter {
            it.isLeaf &&
            it.lookupKey == "quiz_question"
        }
        if (questions.isEmpty()) {
            return null
        }

        // check dto for necessary data, an unparsable date drops the quiz
        val startDate: Date?
        val endDate: Date?
        try {
            // A missing date string or a parse exception drops the quiz. A parse that returns null
            // is caught by the checks further down.
            val startDateStr  = dto.startDateValue ?: return null
            startDate         = FormatUtils.parseIsoDate(startDateStr)
            val endDateStr    = dto.endDateValue ?: return null
            endDate           = FormatUtils.parseIsoDate(endDateStr)
        } catch (e: Exception) {
            return null
        }

        // The id and status arrive as strings and must parse as numbers, such as 17 and 1. A
        // non-numeric value drops the whole quiz.
        val quizId        = dto.idValue?.toLongOrNull() ?: return null
        val numberToShow  = dto.numberToShow
        val title         = dto.getLocalizedTitle(languageCode) ?: return null
        val assigned      = startDate ?: return null
        val dateDue       = endDate ?: return null
        val status        = dto.statusValue?.toIntOrNull() ?: return null
        // Questions that fail mapping are dropped one by one, so a quiz can come back with fewer
        // questions than matched above, even none.
        val items         = questions.mapNotNull {
            toChecklistItemFromConfig(it)
        }

        return app.checklist.model.Quiz(quizId, numberToShow, title, assigned, status, dateDue, items )
    }

    /**
     * Maps a work-order field. A stringValue of photo sets both isOPStatement and isCheckMark,
     * number sets requirePhoto, and any other value, including null, leaves all three false.
     */
    private fun toChecklistItem(fieldDto: FormField) : app.checklist.model.ChecklistItem? {
        // check data in dto (entity from dynamic feed)
        val itemId          = fieldDto.id?.toLongOrNull() ?: return null
        val itemName        = fieldDto.shortName ?: return null
        // A field without text for the current language code yields null and is dropped by the
        // caller.
        val itemDescription = fieldDto.getLocalizedValue(settings.languageCode) ?: return null

        return app.checklist.model.ChecklistItem(
            id                 = itemId,
            name               = itemName,
            description        = itemDescription,
            isOPStatement      = fieldDto.stringValue.equals("photo"),
            requirePhoto       = fieldDto.stringValue.equals("number"),
            isCheckMark        = fieldDto.stringValue.equals("photo")
        )
    }

    /**
     * Uses the same flag mapping as toChecklistItem, but for config fields. The identifier is
     * taken as it stands, so only a missing label or missing localized text drops the field.
     */
    private fun toChecklistItemFromConfig(fieldDto: ConfigFieldDto) : app.checklist.model.ChecklistItem? {
        // check data in dto (entity from dynamic feed)
        val itemId = fieldDto.identifier
        val itemName = fieldDto.shortLabel ?: return null
        val itemDescription = fieldDto.getLocalizedText(settings.languageCode) ?: return null

        return app.checklist.model.ChecklistItem(
            id = itemId,
            name = itemName,
            description = itemDescription,
            isOPStatement = fieldDto.stringValue.equals("photo"),
            requirePhoto = fieldDto.stringValue.equals("number"),
            isCheckMark = fieldDto.stringValue.equals("photo")
        )
    }
    //endregion
}
