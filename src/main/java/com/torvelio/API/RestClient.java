/*
 * Builds a single Retrofit client for the school backend, caches it, and declares every endpoint
 * the app can call. Callers get the service through getClient. On first use it wires an OkHttp
 * client, a lenient Gson instance and two converters into Retrofit, then keeps the generated
 * ESchoolService in a static field for later calls. Each interface method maps to one server
 * script and sends its arguments mostly as URL query parameters, even though every request is a
 * POST. Each returns a Call that does nothing until the caller executes or enqueues it. Plain-text
 * replies come back as String, and structured replies as response objects parsed by Gson.
 */
package com.torvelio.API;

import com.torvelio.Student_Response.AttendanceResponse;
import com.torvelio.Student_Response.BusRouteResponse;
import com.torvelio.Student_Response.DiaryResponse;
import com.torvelio.Student_Response.EventResponse;
import com.torvelio.Student_Response.ExamListResponse;
import com.torvelio.Student_Response.ExamScheduleResponse;
import com.torvelio.Student_Response.FeePaymentResponse;
import com.torvelio.Student_Response.GetPasswordResponse;
import com.torvelio.Student_Response.HolidayResponse;
import com.torvelio.Student_Response.HomeworkResponse;
import com.torvelio.Student_Response.LoginCheckResponse;
import com.torvelio.Student_Response.NoticeResponse;
import com.torvelio.Student_Response.PaymentResponse;
import com.torvelio.Student_Response.PracticalListResponse;
import com.torvelio.Student_Response.ResultGradeResponse;
import com.torvelio.Student_Response.StudentActivityResponse;
import com.torvelio.Student_Response.StudentProfileResponse;
import com.torvelio.Student_Response.SuccessPaymentResponse;
import com.torvelio.Student_Response.TimeTableResponse;
import com.torvelio.Teacher_Response.ActiveCountResponse;
import com.torvelio.Teacher_Response.AttendanceInfoResponse;
import com.torvelio.Teacher_Response.BusRoute_TeacherResponse;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.torvelio.Teacher_Response.DiaryListResponse;
import com.torvelio.Teacher_Response.HomeworkListResponse;
import com.torvelio.Teacher_Response.LabScheduleInfoResponse;
import com.torvelio.Teacher_Response.PrincipalInfoResponse;
import com.torvelio.Teacher_Response.StudentInfoResponse;
import com.torvelio.Teacher_Response.TeacherInfoResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class RestClient {

    /**
     * Base address that every relative path in ESchoolService resolves against, so
     * "api/time_table.php" becomes this value followed by api/time_table.php. Retrofit requires it
     * to end with a slash. It is read only while the service is first built, so assigning a new
     * value after getClient has run changes nothing for the cached service.
     */
    public static String url = "https://api.example/views/";
    /**
     * Cached service shared by the whole app. It stays null until the first getClient call and is
     * then reused, so the HTTP client, timeouts and converters are set up only once.
     */
    public static ESchoolService eSchoolService;

    /**
     * Returns the shared service and builds it only on the first call. Because of the null check,
     * later calls skip all setup and get the same instance back.
     */
    public static ESchoolService getClient() {
        if (eSchoolService == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // the login request's body carries the password, so requests are not logged
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Connection and read timeouts are both raised to 60 seconds, while the write timeout
            // keeps the OkHttp default.
            final OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
            okhttp.addInterceptor(httpLoggingInterceptor);
            okhttp.readTimeout(60, TimeUnit.SECONDS);
            okhttp.connectTimeout(60, TimeUnit.SECONDS);

            // Lenient parsing lets Gson accept JSON that strict mode would reject, such as
            // unquoted names or single-quoted strings. This matters because response bodies are
            // parsed straight into the response classes.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // Converter order matters because Retrofit picks the first factory that can handle a
            // type. The scalars converter claims String results and returns the raw body text, and
            // every other result type falls through to Gson. Swapping the two would send String
            // replies through Gson instead.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okhttp.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            // Retrofit generates the implementation from the annotations below. By default an
            // invalid annotation combination on a method is reported when that method is first
            // called, not here.
            eSchoolService = retrofit.create(ESchoolService.class);
        }

        return eSchoolService;
    }

    public interface ESchoolService {

        @POST("api/active_count.php")
        Call<ActiveCountResponse> getActiveCount(@Query("school_id") String school_id);

        /**
         * Returns the raw reply as a String through the scalars converter. std_details is passed
         * as one query value, so its whole content is URL-encoded into the URL and adds to its
         * length.
         */
        @POST("api/bus_attendence_insert.php")
        Call<String> getBusAttUpdate(@Query("user_id") String user_id,
                                     @Query("school_id") String school_id,
                                     @Query("std_details") String std_details,
                                     @Query("att_date") String att_date,
                                     @Query("att_slot") String att_slot,
                                     @Query("bus_route") String bus_route,
                                     @Query("bus_no") String bus_no,
                                     @Query("staff_name") String staff_name,
                                     @Query("bus_driver") String bus_driver);

        /**
         * Sends AMOUNT and REG_CODE in upper case, unlike the lower-case reg_code used elsewhere.
         * Query names go out exactly as written, so changing their case changes the request.
         */
        @POST("api/bhimtal_ini_pay_log.php")
        Call<String> initiatePayment(@Query("AMOUNT") String amount, @Query("REG_CODE") String REG_CODE);

        @POST("api/bus_route.php")
        Call<BusRouteResponse> getBusRouteResponse(@Query("reg_code") String reg_code);

        @POST("api/time_table.php")
        Call<TimeTableResponse> getTimeTable(@Query("reg_code") String reg_code);

        @POST("api/set_password.php")
        Call<GetPasswordResponse> getGetPasswordResponse(@Query("reg_code") String reg_code);

        @POST("api/payment_details.php")
        Call<PaymentResponse> getPaymentResponse(@Query("reg_code") String reg_code);

        @FormUrlEncoded
        @POST("api/login_check.php")
        Call<LoginCheckResponse> getLoginCheckResponse(@Query("reg_code") String reg_code,
                                                       @Field("reg_pass") String reg_pass,
                                                       @Query("device_id") String device_id);

        @POST("api/student_profile.php")
        Call<StudentProfileResponse> getStudentProfileResponse(@Query("reg_code") String reg_code);

        @POST("api/student_activity.php")
        Call<StudentActivityResponse> getStudenActivityResponse(@Query("reg_code") String reg_code, @Query("school_id") String school_id);


        /**
         * Calls the same script as getExamResultList below. This method sends only reg_code and
         * the other adds class_id, so the two requests differ only by that extra parameter.
         */
        @POST("api/exam_list.php")
        Call<ExamListResponse> getExamList(@Query("reg_code") String reg_code);

        @POST("api/exam_list.php")
        Call<ExamListResponse> getExamResultList(@Query("reg_code") String reg_code, @Query("class_id") String class_id);

        @POST("api/exam_schedule.php")
        Call<ExamScheduleResponse> getExamSchedule(@Query("reg_code") String reg_code, @Query("exam_id") String exam_id);

        @POST("api/result_grades.php")
        Call<ResultGradeResponse> getExamResult(@Query("reg_code") String reg_code, @Query("exam_id") String exam_id);


        @POST("api/holiday_list.php")
        Call<HolidayResponse> getHoldidayList(@Query("reg_code") String reg_code);

        @POST("api/event_list.php")
        Call<EventResponse> getEventList(@Query("reg_code") String reg_code);

        @POST("api/notice_list.php")
        Call<NoticeResponse> getNoticeList(@Query("reg_code") String reg_code);


        @POST("api/homework.php")
        Call<HomeworkResponse> getHomework(@Query("school_id") String school_id,
                                           @Query("class_id") String class_id,
                                           @Query("sec_id") String sec_id);


        @POST("api/dairy_stdlist.php")
        Call<DiaryResponse> getDiaryResponse(@Query("school_id") String school_id,
                                             @Query("class_id") String class_id,
                                             @Query("section_id") String section_id);

        @POST("api/attendence_day_wise.php")
        Call<AttendanceResponse> getStudentDayAttendanceResponse(@Query("reg_code") String reg_code, @Query("tdate") String tdate);

        @POST("api/attendence_monthly.php")
        Call<AttendanceResponse> getStudentMonthlyAttendanceResponse(@Query("reg_code") String reg_code,
                                                                     @Query("fdate") String fdate,
                                                                     @Query("tdate") String tdate);

        @POST("api/payment_details_new.php")
        Call<FeePaymentResponse> getStudentFeeDetails(@Query("reg_code") String reg_code);

        /**
         * Calls the same script as getDiaryResponse with the same three parameters but parses the
         * reply into PracticalListResponse. The two methods differ only in which Gson model reads
         * the body.
         */
        @POST("api/dairy_stdlist.php")
        Call<PracticalListResponse> getPracticalsListResponse(@Query("school_id") String school_id,
                                                              @Query("class_id") String class_id,
                                                              @Query("section_id") String section_id);


        @POST("api/thomework.php")
        Call<HomeworkListResponse> getHomeworkList(@Query("user_id") String user_id, @Query("school_id") String school_id);

        @POST("api/lab_tschedule_list.php")
        Call<LabScheduleInfoResponse> getLabSchedule(@Query("school_id") String school_id, @Query("user_id") String user_id);

        @POST("api/attendence_daily.php")
        Call<AttendanceInfoResponse> getClassAttendanceInfo(@Query("user_id") String user_id, @Query("class_id") String class_id, @Query("section_id") String section_id, @Query("att_date") String att_date);

        /**
         * Shares its script with getClassAttendanceInfo but sends a different parameter set:
         * reg_code with a date range instead of user, class, section and a single date.
         */
        @POST("api/attendence_daily.php")
        Call<AttendanceInfoResponse> getClassSectionAttendanceInfo(@Query("reg_code") String reg_code,
                                                                   @Query("fdate") String fdate,
                                                                   @Query("tdate") String tdate);

        @POST("api/class_list.php")
        Call<ClassDetailsResponse> getClassDetails(@Query("school_id") String school_id);

        @POST("api/class_details.php")
        Call<ClassDetailsResponse> getTeacherClassDetails(@Query("user_id") String user_id);

        @POST("api/bus_std_list.php")
        Call<StudentInfoResponse> getStudentBusRoute(@Query("school_id") String school_id, @Query("route_id") String route_id);

        /**
         * Like getBusAttUpdate, it passes std_details as a single query value and returns the raw
         * reply text.
         */
        @POST("api/attendence_insert.php")
        Call<String> getPostClassAttendance(@Query("user_id") String user_id,
                                            @Query("school_id") String school_id,
                                            @Query("std_details") String std_details,
                                            @Query("att_date") String att_date,
                                            @Query("class_id") String class_id,
                                            @Query("section_id") String section_id);

        @POST("api/teacher_list.php")
        Call<TeacherInfoResponse> getTeacherList(@Query("user_id") String user_id);

        @POST("api/dairy_list.php")
        Call<DiaryListResponse> getDiaryList(@Query("user_id") String user_id, @Query("school_id") String school_id);

        @Multipart
        @POST("api/homework_upload.php")
        Call<String> uploadHomeworkImage(@Part MultipartBody.Part file);

        /**
         * Sends every homework field, including image, as a query parameter. Long homework_details
         * text therefore lengthens the request URL rather than a body.
         */
        @POST("api/homework_insert.php")
        Call<String> getHomeworkUploadResponse(@Query("school_id") String school_id,
                                               @Query("class_id") String class_id,
                                               @Query("section_id") String section_id,
                                               @Query("user_id") String user_id,
                                               @Query("subject") String subject,
                                               @Query("homework_details") String homework_details,
                                               @Query("image") String image);

        @POST("api/lab_schedule_insert.php")
        Call<String> getLabScheduleSubmitResponse(@Query("school_id") String school_id,
                                                  @Query("class_id") String class_id,
                                                  @Query("section_id") String section_id,
                                                  @Query("lab_name") String lab_name,
                                                  @Query("lab_date") String lab_date,
                                                  @Query("remarks") String remarks,
                                                  @Query("sign_lab") String sign_lab,
                                                  @Query("sign_st") String sign_st,
                                                  @Query("sign_principal") String sign_principal,
                                                  @Query("user_id") String user_id);


        /**
         * Takes the same parameters as getTeacherQueryUpdate and differs only in the script it
         * calls: push_tnotification.php here and push_snotification.php there.
         */
        @POST("api/push_tnotification.php")
        Call<String> getQueryResponse(@Query("to_user_id") String to_user_id,
                                      @Query("to_user_type") String to_user_type,
                                      @Query("from_user") String from_user,
                                      @Query("school_code") String school_code,
                                      @Query("message") String message);

        @POST("api/dairy_insert.php")
        Call<String> getSubmitDiaryResponse(@Query("topic") String topic,
                                            @Query("subject") String subject,
                                            @Query("date") String date,
                                            @Query("class_id") String class_id,
                                            @Query("section_id") String section_id,
                                            @Query("school_id") String school_id,
                                            @Query("descr") String descr,
                                            @Query("user_id") String user_id);


        @POST("api/push_snotification.php")
        Call<String> getTeacherQueryUpdate(@Query("to_user_id") String to_user_id,
                                           @Query("to_user_type") String to_user_type,
                                           @Query("from_user") String from_user,
                                           @Query("school_code") String school_code,
                                           @Query("message") String message);

        @POST("api/bus_delay.php")
        Call<String> getBusDelayAttUpdate(
                @Query("school_id") String school_id,
                @Query("route_no") String route_no,
                @Query("message") String message);

        @POST("api/principal_detail.php")
        Call<PrincipalInfoResponse> getPrincipalDetail(@Query("school_id") String school_id);

        @POST("api/homework_delete.php")
        Call<String> getDeleteHomework(@Query("school_id") String school_id,
                                       @Query("homework_id") String homework_id);

        @POST("api/dairy_delete.php")
        Call<String> getDeleteDiary(@Query("school_id") String school_id,
                                    @Query("dairy_id") String dairy_id);

        @POST("api/lab_delete.php")
        Call<String> getDeleteLabSchedule(@Query("school_id") String school_id,
                                          @Query("lab_id") String lab_id);

        @POST("api/route_info.php")
        Call<BusRoute_TeacherResponse> getBusRoute(@Query("school_id") String school_id);


        @POST("api/teacher_event.php")
        Call<EventResponse> getTeacherEventList(@Query("user_id") String user_id, @Query("school_id") String school_id);

        @POST("api/teacher_holiday.php")
        Call<HolidayResponse> getTeacherHolidayList(@Query("user_id") String user_id, @Query("school_id") String school_id);


        @POST("api/search_student.php")
        Call<StudentInfoResponse> getStudentDetails(@Query("school_id") String school_id, @Query("admission_no") String admission_no);

        @POST("api/class_wise_stdetails.php")
        Call<StudentInfoResponse> getStudentInfo(@Query("school_id") String school_id,
                                                 @Query("class_id") String class_id,
                                                 @Query("section_id") String section_id);

        /**
         * InsertPaymentInit and InsertPaymentStatus share fee_receipt_api.php, and the status call
         * adds method and TRANSACTION_ID. InsertPaymentDetails below posts to a separate order
         * script and also adds a STATUS value. All three parse the reply as
         * SuccessPaymentResponse.
         */
        @POST("api/fee_receipt_api.php")
        Call<SuccessPaymentResponse> InsertPaymentInit(@Query("REG_CODE") String REG_CODE, @Query("AMOUNT") String AMOUNT, @Query("ORDER_ID") String ORDER_ID);

        @POST("api/fee_receipt_api.php")
        Call<SuccessPaymentResponse> InsertPaymentStatus(@Query("REG_CODE") String REG_CODE,
                                                         @Query("AMOUNT") String AMOUNT,
                                                         @Query("ORDER_ID") String ORDER_ID,
                                                         @Query("method") String method,
                                                         @Query("TRANSACTION_ID") String TRANSACTION_ID);

        @POST("api/fee_receipt_order_api.php")
        Call<SuccessPaymentResponse> InsertPaymentDetails(@Query("REG_CODE") String REG_CODE,
                                                          @Query("AMOUNT") String AMOUNT,
                                                          @Query("ORDER_ID") String ORDER_ID,
                                                          @Query("STATUS") String STATUS,
                                                          @Query("method") String method,
                                                          @Query("TRANSACTION_ID") String TRANSACTION_ID);

    }

}
