/*
 * Body for posting a service request. It holds free-text special info, the chosen service wrapped
 * in a nested object, and a list of option id-value entries. The from factory builds the nesting,
 * so callers pass only a plain service id.
 */
package com.ralvaren.android.network.api;

import com.ralvaren.android.network.api.pojo.IdEntity;
import com.ralvaren.android.network.api.pojo.IdValueEntity;

import java.util.List;

public class PostServiceRequest {

    private final String specialInfo;
    private final GuestServiceRequest guestServiceRequest;
    private final List<IdValueEntity> serviceOptions;

    public PostServiceRequest(String specialInfo, GuestServiceRequest guestServiceRequest,
                              List<IdValueEntity> serviceOptions) {
        this.specialInfo = specialInfo;
        this.guestServiceRequest = guestServiceRequest;
        this.serviceOptions = serviceOptions;
    }

    /**
     * Wraps serviceId twice, first in an IdEntity and then in a GuestServiceRequest, so the id is
     * sent nested as guestServiceRequest.service.
     */
    public static PostServiceRequest from(String specialInfo, int serviceId,
                                          List<IdValueEntity> serviceOptions) {
        return new PostServiceRequest(specialInfo, new GuestServiceRequest(new IdEntity(serviceId)), serviceOptions);
    }

    /**
     * Provides only that extra level of JSON nesting and has no getters.
     */
    private static class GuestServiceRequest {

        private IdEntity service;

        GuestServiceRequest(IdEntity id) {
            service = id;
        }
    }
}
