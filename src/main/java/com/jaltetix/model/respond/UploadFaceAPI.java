/*
 * Models the face-upload response: BaseEnty's data is a Serializable UploadFace holding the
 * picture address as a single String.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

/**
 * member/uppface: the address of the uploaded face picture.
 */
public class UploadFaceAPI extends BaseEnty {

    public static class UploadFace implements Serializable {

        private String face;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    /**
     * Null until setData is called.
     */
    private UploadFace data;

    public void setData(UploadFace data) {
        this.data = data;
    }

    @Override
    public UploadFace getData() {
        return data;
    }
}
