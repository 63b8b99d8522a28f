/*
 * Builds form-encoded requests for album, image, label and recycle-bin endpoints under /v2/album
 * and queues each one through ApiRequest.enqueueApi with the caller's typed callback. Every method
 * is a static, stateless wrapper. It fills a HashMap, or takes a prepared form object, turns it
 * into a form body with FormBodyUtil, and hands the result to the callback's type for parsing. Id
 * lists are never sent as repeated fields; each list becomes a single JSON string field via
 * GsonUtils.toJson. The two visit-recording methods share one private helper that differs only in
 * a numeric type code.
 */
package app.api;

import android.text.TextUtils;

import app.model2.Album;
import app.model2.AlbumGetAllImageForm;
import app.model2.AlbumPublishForm;
import app.model2.AlbumUploadForm;

import cn.fenberel.library.base.http.FormBodyUtil;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumApi {

    /**
     * Path shared by listAlbums and listAlbumsWithSystem; the first is only the second with
     * get_system fixed to "2".
     */
    public static final String API_LIST_ALBUMS = "/v2/album/list";

    /**
     * Cursor paging: lastId goes out as last_id, and isSelf is sent under the user_id field, not
     * as a flag.
     */
    public static void listAlbums(
            int lastId,
            String isSelf,
            ApiCallback<Album> apiCallback
    ) {
        listAlbumsWithSystem(lastId, isSelf, "2", apiCallback);
    }

    public static final String API_SEARCH_ALBUMS = "/v2/album/search-album";

    /**
     * The title is the only field; results are parsed as a list of AlbumItem, not a whole Album.
     */
    public static void searchAlbums(String title, ApiCallback<List<Album.AlbumItem>> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        ApiRequest.enqueueApi(true, API_SEARCH_ALBUMS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_RECORD_ALBUM_VISIT = "/v2/album/visit";

    /**
     * Sends type 2 to the shared visit endpoint through recordVisit; recordImageVisit sends type 1
     * with the same field layout.
     */
    public static void recordAlbumVisit(int albumId, ApiCallback<Album.ImageItem> apiCallback) {
        recordVisit(albumId, 2, apiCallback);
    }

    /**
     * Same path as API_LIST_ALBUMS3; the two constants back two request shapes for one endpoint,
     * limit-based here and last_id-based in listAlbumImagesPaged.
     */
    public static final String API_LIST_ALBUMS2 = "/v2/album/album-images";

    public static void listAlbumImages(int albumId, String type, ApiCallback<List<Album.ImageItem>> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("album_id", albumId);
        // The type argument is sent under the limit field, so whatever string the caller passes
        // becomes the server's limit value.
        params.put("limit", type);
        ApiRequest.enqueueApi(true, API_LIST_ALBUMS2, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    /**
     * Sends all three fields on every call, including get_system; the Integer last_id is stored in
     * an Object map and converted by mapToFormBody.
     */
    public static void listAlbumsWithSystem(
            int lastId,
            String isSelf,
            String getSystem,
            ApiCallback<Album> apiCallback
    ) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("last_id", lastId);
        params.put("user_id", isSelf);
        params.put("get_system", getSystem);
        ApiRequest.enqueueApi(true, API_LIST_ALBUMS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    /**
     * Same endpoint and fields as recordAlbumVisit; only the type code 1 tells the server the id
     * is an image.
     */
    public static void recordImageVisit(int imageId, ApiCallback<Album.ImageItem> apiCallback) {
        recordVisit(imageId, 1, apiCallback);
    }

    public static final String API_SEARCH_GROUPS = "/v2/album/search-group";

    /**
     * All three fields are put in the map even when a caller has only some of them, so unused ones
     * reach mapToFormBody as whatever the caller passed.
     */
    public static void searchGroups(String type, String year, String yearMonth, ApiCallback<List<Album.MonthOrYearGroup>> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("year", year);
        params.put("year_month", yearMonth);
        ApiRequest.enqueueApi(true, API_SEARCH_GROUPS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_GET_ALBUM_DETAIL = "/v2/album/simple-detail";

    public static void getAlbumDetail(int albumId, String isSelf, ApiCallback<Album.AlbumItem> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", albumId);
        // The key field is optional: for a null or "" isSelf it is left out entirely rather than
        // sent empty.
        if (!TextUtils.isEmpty(isSelf)) {
            params.put("key", isSelf);
        }
        ApiRequest.enqueueApi(true, API_GET_ALBUM_DETAIL, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_LIST_LABELS = "/v2/album/label";

    public static void listLabels(String type, ApiCallback<List<Album.LabelList>> apiCallback) {
        // A null or empty type falls back to "1", so the server always receives a type value from
        // this method.
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        ApiRequest.enqueueApi(true, API_LIST_LABELS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_SEARCH_LABELS = "/v2/album/search-label";

    public static void searchLabels(String name, ApiCallback<List<Album.Label>> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        ApiRequest.enqueueApi(true, API_SEARCH_LABELS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_SET_LABEL = "/v2/album/set-label";

    /**
     * Creates or edits a label; id, name and often_use are all sent as strings exactly as given.
     */
    public static void setLabel(String id, String name, String oftenUse, ApiCallback<Album.Label> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("name", name);
        params.put("often_use", oftenUse);
        ApiRequest.enqueueApi(true, API_SET_LABEL, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_LIST_ALBUMS3 = "/v2/album/album-images";

    /**
     * Paged variant of the album image list: last_id is the cursor, and key follows the same
     * omit-when-empty rule as getAlbumDetail.
     */
    public static void listAlbumImagesPaged(int albumId, int lastId, String isSelf, ApiCallback<List<Album.ImageItem>> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("album_id", albumId);
        params.put("last_id", lastId);
        if (!TextUtils.isEmpty(isSelf)) {
            params.put("key", isSelf);
        }
        ApiRequest.enqueueApi(true, API_LIST_ALBUMS3, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_ALBUM_VOLUME = "/v2/album/album-volume";

    /**
     * No parameters: an empty map yields an empty form body, and the response is parsed as
     * Album.Volume.
     */
    public static void getAlbumVolume(ApiCallback<Album.Volume> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        ApiRequest.enqueueApi(true, API_ALBUM_VOLUME, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_RECYCLE_LIST = "/v2/album/recycle-list";

    /**
     * Recycle-bin listing is paged by page number, unlike the last_id cursors used by the album
     * lists.
     */
    public static void listRecycleItems(int page, ApiCallback<List<Album.RecycleItem>> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        ApiRequest.enqueueApi(true, API_RECYCLE_LIST, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static void deleteLabels(List<String> ids, ApiCallback<Object> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // The whole id list goes as one string field produced by GsonUtils.toJson, not as
        // repeated fields.
        params.put("label_ids", GsonUtils.toJson(ids));
        ApiRequest.enqueueApi(true, "/v2/album/delete-label", FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_PUBLISH_ALBUMS = "/v2/album/publish";

    /**
     * The whole form object is flattened by FormBodyUtil.toFormBody, so the fields sent are
     * defined by AlbumPublishForm rather than by this method.
     */
    public static void publishAlbum(AlbumPublishForm form, ApiCallback<Album.AlbumItem> apiCallback) {
        ApiRequest.enqueueApi(true, API_PUBLISH_ALBUMS, FormBodyUtil.toFormBody(form), apiCallback);
    }

    public static final String API_GET_ALBUM_TYPE = "/v2/album/type";

    public static void getAlbumTypes(ApiCallback<List<Album.Type>> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        ApiRequest.enqueueApi(true, API_GET_ALBUM_TYPE, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_UPLOAD_IMAGES = "/v2/album/upload-images";

    public static void uploadImages(AlbumUploadForm form, ApiCallback<Object> apiCallback) {
        ApiRequest.enqueueApi(true, API_UPLOAD_IMAGES, FormBodyUtil.toFormBody(form), apiCallback);
    }

    public static final String API_BATCH_RECYCLE = "/v2/album/batch-recycle";

    /**
     * image_ids is a JSON string of the list, and type is sent alongside it unchanged.
     */
    public static void batchRecycleImages(List<String> ids, String type, ApiCallback<Object> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("image_ids", GsonUtils.toJson(ids));
        params.put("type", type);
        ApiRequest.enqueueApi(true, API_BATCH_RECYCLE, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_BATCH_DELETE_IMAGES = "/v2/album/batch-delete";

    /**
     * Only the JSON-encoded id list is sent; an empty list still produces a field, holding the
     * JSON of an empty list.
     */
    public static void batchDeleteImages(List<String> ids, ApiCallback<Object> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("image_ids", GsonUtils.toJson(ids));
        ApiRequest.enqueueApi(true, API_BATCH_DELETE_IMAGES, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_RECLAIM_ALBUMS = "/v2/album/clean-recycle";

    /**
     * Takes no arguments; the constant name and the path differ, but the request goes to
     * clean-recycle with an empty body.
     */
    public static void cleanRecycle(ApiCallback<Object> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        ApiRequest.enqueueApi(true, API_RECLAIM_ALBUMS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_BATCH_DELETE_ALBUMS = "/v2/album/delete-album";

    /**
     * Album ids are JSON-encoded like the image batch calls, and the reply is parsed as
     * Album.DeleteAlbum rather than a plain Object.
     */
    public static void deleteAlbums(List<String> ids, ApiCallback<Album.DeleteAlbum> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("album_ids", GsonUtils.toJson(ids));
        ApiRequest.enqueueApi(true, API_BATCH_DELETE_ALBUMS, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_BATCH_MOVE = "/v2/album/batch-move";

    /**
     * Mixes value types in one Object map: album_id is an Integer, and image_ids is the JSON of an
     * Integer list rather than a String list.
     */
    public static void batchMoveImages(int albumId, List<Integer> ids, ApiCallback<Object> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("album_id", albumId);
        params.put("image_ids", GsonUtils.toJson(ids));
        ApiRequest.enqueueApi(true, API_BATCH_MOVE, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    public static final String API_MY_IMAGES = "/v2/album/my-images";

    /**
     * Query fields come entirely from AlbumGetAllImageForm via toFormBody.
     */
    public static void listMyImages(AlbumGetAllImageForm form, ApiCallback<List<Album.ImageItem>> apiCallback) {
        ApiRequest.enqueueApi(true, API_MY_IMAGES, FormBodyUtil.toFormBody(form), apiCallback);
    }

    public static final String API_BATCH_UPDATE_LABELS = "/v2/album/batch-update-label";

    /**
     * Each id list is JSON-encoded into its own field, label_ids and image_ids, in one request.
     */
    public static void batchUpdateLabels(List<String> labelIds, List<String> imageIds, ApiCallback<Object> apiCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("label_ids", GsonUtils.toJson(labelIds));
        params.put("image_ids", GsonUtils.toJson(imageIds));
        ApiRequest.enqueueApi(true, API_BATCH_UPDATE_LABELS, FormBodyUtil.mapToFormBody(params), apiCallback);

    }

    public static final String API_GET_IMAGE_DETAIL = "/v2/album/image-detail";

    /**
     * The image id is sent as id, with no key field, unlike getAlbumDetail.
     */
    public static void getImageDetail(int imageId, ApiCallback<Album.ImageItem> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", imageId);
        ApiRequest.enqueueApi(true, API_GET_IMAGE_DETAIL, FormBodyUtil.mapToFormBody(params), apiCallback);
    }

    /**
     * Shared by both visit methods: type 1 marks an image and type 2 an album, and both reply
     * types are parsed as Album.ImageItem.
     */
    private static void recordVisit(int id, int type, ApiCallback<Album.ImageItem> apiCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("type", type);
        ApiRequest.enqueueApi(true, API_RECORD_ALBUM_VISIT, FormBodyUtil.mapToFormBody(params), apiCallback);
    }
}
