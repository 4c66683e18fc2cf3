/*
 * Sends a guest's service request with its form answers and returns the resulting ticket. The
 * constructor turns each FormValue into a DTO and looks up the facility for analytics. The
 * background step uploads any images from the image loader's disk cache, places the request, and
 * fetches the full ticket by the id it returns. On success the main thread stores the ticket and
 * tracks the request. On failure, a TaskResult without a value carries the server's first error
 * message for HTTP 406 and null otherwise.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.Analytics;
import com.ralvaren.android.form.FormValue;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Image;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.forms.FieldValueDto;
import com.ralvaren.android.models.forms.ImageDto;
import com.ralvaren.android.models.forms.ImagesValueDto;
import com.ralvaren.android.models.forms.SimpleValueDto;
import com.ralvaren.android.network.api.ErrorResponse;
import com.ralvaren.android.network.api.PostServiceRequest;
import com.ralvaren.android.network.api.pojo.IdValueEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import unnamed.HotelDataStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.UploadImageFile;

public class PostServiceRequestTask extends BaseAsyncTask<Void, Void, TaskResult<Ticket>> {

    private String note;
    private int typeId;
    private String serviceName;
    private List<FieldValueDto> fieldValues;
    private Facility facility;

    public PostServiceRequestTask(Context context,
                                  int facilityId, int typeId,
                                  String notes, String serviceName,
                                  List<FormValue> formValues) {
        super(context, true); // show progress dialog

        this.typeId = typeId;
        this.serviceName = serviceName;
        this.note = notes;
        // Used only for the analytics event after a successful post.
        this.facility = Hotel.from(context).getFacilityById(facilityId);

        fieldValues = new ArrayList<>();
        for (FormValue value : formValues) {
            // A value with a non-null image list, even an empty one, becomes an ImagesValueDto.
            // Every other value becomes a SimpleValueDto carrying getValue().
            fieldValues.add(value.getImages() != null
                    ? new ImagesValueDto(value.getFieldId(), value.getImages())
                    : new SimpleValueDto(value.getFieldId(), value.getValue()));
        }
    }

    @Override
    protected TaskResult<Ticket> doInBackground(Void... params) {
        return postServiceRequest(params);
    }

    protected TaskResult<Ticket> postServiceRequest(Void... params) {
        super.doInBackground(params);
        try {
            final AliceApi api = RalvaRen.getApi();
            // Holds one entry per DTO, in the order of the form values.
            List<IdValueEntity> requestValues = new ArrayList<>(fieldValues.size());
            // not reset per value: a value of another type adds the previous entity again
            IdValueEntity idValueEntity = null;
            for (FieldValueDto valueDto : fieldValues) {
                if (valueDto instanceof SimpleValueDto) {
                    idValueEntity = new IdValueEntity(valueDto.getFieldId(), ((SimpleValueDto) valueDto).getValue());
                } else if (valueDto instanceof ImagesValueDto) {
                    // upload each cached image file; images without a cached file map to null
                    List<Image> images = CollectionsKt.map(((ImagesValueDto) valueDto).getImages(), new Function1<ImageDto, Image>() {
                        @Override
                        public Image invoke(ImageDto input) {
                            // Images are looked up by URI in the disk cache, so an image not
                            // cached there is never uploaded.
                            File file = ImageLoader.getInstance().getDiskCache().get(input.getUri());
                            if (file == null) {
                                return null;
                            }
                            // Uploads run one at a time on this background thread. A RetrofitError
                            // from any upload aborts the whole request into the catch below.
                            return api.uploadImage(new UploadImageFile(file));
                        }
                    });
                    // filterNotNull drops images that had no cached file. For example, three
                    // images with one uncached send two.
                    idValueEntity = new IdValueEntity(valueDto.getFieldId(), CollectionsKt.filterNotNull(images));
                }

                requestValues.add(idValueEntity);
            }

            PostServiceRequest request = PostServiceRequest.from(note, typeId, requestValues);
            // placeServiceRequest is used only for its id, and a second call fetches the full
            // Ticket that is stored later.
            Ticket ticket = api.fetchTicket(api.placeServiceRequest(request).getId());
            return new TaskResult<>(ticket);
        } catch (RetrofitError e) {
            String errorMessage = null;
            if (e.getKind() == RetrofitError.Kind.HTTP) {
                Response response = e.getResponse();
                Timber.e(e, "Unsuccessful HTTP request with code %d : %s", response.getStatus(), response.getReason());
                // Only a 406 response body is parsed for an error message. Other statuses and
                // non-HTTP errors leave the message null.
                if (response.getStatus() == 406) {
                    ErrorResponse errorResponse = ErrorResponse.fromRetrofitError(e);
                    if (errorResponse != null && errorResponse.hasErrors()) {
                        errorMessage = errorResponse.getFirstError().getMessage();
                    }
                }
            } else {
                Timber.e(e, "Failed to execute HTTP request");
            }
            // Both paths return a TaskResult, so this method never hands null to handleResult.
            return new TaskResult<>(null, errorMessage);
        }
    }

    @Override
    protected void onPostExecute(TaskResult<Ticket> result) {
        handleResult(result);
    }

    protected void handleResult(TaskResult<Ticket> result) {
        super.onPostExecute(result);
        // For failed results, only the dialog dismissal above happens; nothing is stored or
        // tracked.
        if (!result.isSuccessful()) {
            return;
        }

        HotelDataStore.getInstance().saveTicket(result.getValue());

        Analytics.serviceRequests.track(facility, typeId, note);
    }

}
