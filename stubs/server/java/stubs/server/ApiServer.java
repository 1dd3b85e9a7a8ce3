package stubs.server;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Stands in for the app's backend (http://appapi.example/ and the file host http://file.example/), which can't be
 * had here: a small in-process HTTP server that answers every endpoint the app calls in the envelope
 * net.rentarex.HttpRequests reads ({"code":100 ok | 101 no data | other, "message", "result"}), from an in-memory
 * store seeded from stubs/server/seed.json (-Dstubs.seed=...). ROUTES maps each path to a kind of answer over a
 * collection: lists page, filter and sort by the params sent (by:, sort:), details find by id, writes change the
 * store, uploads are kept and served under /files/; args join related items (+field=, @field=, from:, mine:), measure from the request's point (dist:) or find its city (city:) and let a write
 * add to other collections (rows:, copy:, me:). It prices orders itself; its cashier is billing: an order stays
 * unpaid unless a test sets testPays. Each user sees his own collects, praises, follows and what he has seen (an
 * item's "<flag>Users" object), his own records and messages, another user's record without his tokens, and counts counted from
 * the store (COUNTED, "#" in fixed answers). Tests call
 * start(port)/stop(); `java stubs.server.ApiServer [port]` runs it alone.
 */
public final class ApiServer {
    // path[?param[=value]] kind collection args (see answer())
    private static final String ROUTES = """
            verifycodebytel ok
            userregist login users
            userlogin login users
            wxuserlogin login users
            updateloginpwd updme users pwd:old_login_pwd loginPwd=$new_login_pwd
            forgetpwd update users login_name=loginName isHaveLoginPwd=1
            bindtel updme users pwd:login_pwd
            updatepaypwd updme users isHavePayPwd=1
            activityapplypageinfo detail activities activity_id
            activityinfo detail activities activity_id +recommendActivityList=activities:isMemberActivity:isMemberActivity:activityID dist:distance:latitude:longitude
            activitylist list activities by:mark:status dist:distance:latitude:longitude
            activityapplydetailsinfo detail activityapplies record_id mine
            activityapplylist list activityapplies mine by:mark:orderStatus+activityStatus:1>1,.*;2>2,[12];3>(2,3|3,.*)
            addactivityapply create activityapplies recordID from:activities:activity_id inc:activities:activity_id:appliedCount price:price:memberPrice orderSn=SN$id orderID=$id originalPrice=@price actualPrice=@payAmount orderStatus=1 activityStatus=1 addTime=$ms paid:orderStatus=2
            cancelactivityapply update activityapplies record_id orderStatus=3 mine
            deleteactivityapply delete activityapplies record_id mine
            advertlist list adverts all
            homepagemoule fixed
            boxingcircledetail detail circles boxing_circle_id mine:circleorders:boxingCircleID:auditState=0
            boxingcirclelist list circles isDissolution=0 by:mark_type:isRecommend mine:circleorders:boxingCircleID:auditState=0
            boxingcirclememberlist list circlemembers
            boxingcirclememberorderlist list circleorders by:mark_type:auditState:1>1;0>[123]
            delboxingcirclemember delete circlemembers boxing_circle_member_id
            addboxingcirclememberorder create circleorders orderID from:circles:boxing_circle_id price:chargeAmount orderSN=SN$id orderSn=SN$id auditState=0 paid:auditState=1 paid:payTime=$ms
            addboxingcircle create circles boxingCircleID boxingCircleName=$boxing_circle_name boxingCircleLogo=$boxing_circle_logo isDissolution=0 auditState=1 copy:circlemembers:boxingCircleMemberID:memberType=1
            dynamichomeuerclasslist fixed
            userboxingcirclelist list circles isDissolution=0 by:mark_type:userToken+circlemembers.boxingCircleID.userToken:0>(.*[,/])?$viewed_user_token([,/].*)?;1>$viewed_user_token,.*;2>(?!$viewed_user_token,).*[,/]$viewed_user_token(/.*)? mine:circleorders:boxingCircleID:auditState=0
            editboxingcircle update circles boxing_circle_id sel:mark_type:edit_content:1=boxingCircleName,2=boxingCircleLogo,3=backImg,4=boxingCircleNotice,5=boxingCircleIntroduce,6=chargeAmount,7=isDissolution
            editboxingcirclememberorderauditstate?mark_type=1 update circleorders order_id=orderID auditState=2 copy:circlemembers:boxingCircleMemberID:memberType=2
            editboxingcirclememberorderauditstate update circleorders order_id=orderID auditState=$mark_type|1>2|2>3 noPassReason=$no_pass_reason
            coachlist list coaches by:class_id:coachClassID by:mark_type:isStarCoach:1>1
            coachofflinecourselist list offlinecourses by:viewed_user_token:userToken
            coachonlinecourselist list onlinecourses by:viewed_user_token:releaseUserToken
            coachstorelist list stores by:viewed_user_token:coaches.storeID.userToken +storeClassList=storeclasses:storeClassID:storeClassID dist:distanceNum:storeLat:storeLng
            edituserhomebackgroundimg updme users thumbImg=$background_img
            edituserfollowinfo toggle coaches,users follow_user_token=userToken isFollow
            useralbumlist list albums wrap:albumList +albumGalleryList=albumgallery:albumID:albumID albumNum=#albumGalleryList
            useralbumgallerylist list albumgallery all
            userhomedetail detail coaches,users viewed_user_token=userToken +userCollectNewsList=news:isCollectUsers:userToken +coachStoreList=stores:storeID:storeID +coachStoreList.storeClassList=storeclasses:storeClassID:storeClassID +coachSubjectList=subjects:coachSubjectID:subjectIds dist:distanceNum:storeLat:storeLng +userRelationList=relations:ownerToken:userToken from:coaches,users:relationUserToken=userToken
            userhomecarddetail detail coaches,users viewed_user_token=userToken
            coachclasslist list coachclasses all
            storeclasslist list storeclasses all
            storeservicelist list storeservices all
            addoreditstore upsert storeapps storeState=1 storeGalleryList=@galleryList storeQualificationsGallery=@galleryQualificationsList serviceIDs=$service_ids storeClassIDs=$store_class_ids me:storeState=1
            storedetail mine storeapps
            subjecalllist list subjects all
            coachdetail mine coachapps +coachStoreList=stores:storeID:storeIds +coachStoreList.storeClassList=storeclasses:storeClassID:storeClassID +coachSubjectList=subjects:coachSubjectID:subjectIds dist:distanceNum:storeLat:storeLng
            addoreditcoach upsert coachapps coachGalleryList=@galleryList frontIDCard=$front_id_card backIDCard=$back_id_card +coachStoreList=stores:storeID:storeIds +coachStoreList.storeClassList=storeclasses:storeClassID:storeClassID +coachSubjectList=subjects:coachSubjectID:subjectIds me:coachState=1
            adddynamic create dynamics dynamicID city:cityID commentNum=0 praiseNum=0 isPraise=0 palyNum=0 transState=1
            adddynamiccomment create comments commentID nest:pcomment_id:secCommentList
            addordeldynamicpraiserecord toggle dynamics dynamic_id isPraise praiseNum
            addreport create reports reportID
            deldynamic delete dynamics dynamic_id
            deldynamiccomment delete comments comment_id
            dynamiccommentlist list comments
            dynamicdetail detail dynamics dynamic_id dist:distanceNum:latitude:longitude
            dynamiclist?mark_type=2 list dynamics by:city_id:cityID see:isRead range:openRange
            dynamiclist list dynamics by:city_id:cityID range:openRange
            dynamicnumnotread fixed
            dynamicpraiserecordlist list dynamics isPraise=1
            getplayinfo fixed
            refreshuploadvideo fixed
            reportclasslist list reportclasses all
            createuploadvideo fixed
            submittranscodejobs ok
            userdynamiclist list dynamics range:openRange
            musiclist list musics
            musicclasslist list musicclasses all
            musicdetail detail musics music_id
            usermusicinfo list musics isCollect=1
            musiccollect toggle musics music_id isCollect
            addencyclopediascomment create encycomments commentID addTime=$ms
            addnewsinformationcomment create newscomments commentID addTime=$ms
            editencyclopediasview count encyclopedias encyclopedias_id viewNum
            editnewsinformationview count news information_id viewNum
            encyclopediasclasslist list encyclopediaclasses all
            encyclopediasdetail detail encyclopedias encyclopedias_id +commentList=encycomments +recommentList=encyclopedias:encyclopediasClassID:encyclopediasClassID:encyclopediasID
            encyclopediaslist list encyclopedias by:mark_type:isRecommend:1>1 sort:mark_type:2>-addTime
            encyclopediascollect toggle encyclopedias encyclopedias_id isCollect collectNum
            newsinformationclasslist list newsclasses all
            newsinformationcollect toggle news information_id isCollect collectNum
            newsinformationcommentlist list newscomments
            newsinformationdetail detail news information_id +newCommentList=newscomments +newRecommentList=news:informationClassID:informationClassID:informationID
            newsinformationlist list news
            noticdetail detail notices notice_id
            noticelist list notices
            regionalllist fixed
            regionlist list regions all
            gethotsearchwordslist list hotwords all
            getofflinecourseallcommentlist list offlinecomments
            getofflinecoursecategorylist list offlineclasses all
            getofflinecourseorderlist list offlineorders mine by:mark:offlineCourseOrderStatus:1>1;2>[237];3>[4568]
            getofflinecoursesbycategorylist list offlinecourses
            getofflinecoursesindex fixed
            getofflinecoursesinfo detail offlinecourses offline_course_id +offlineCourseComment=offlinecomments @publishCoachInfo=coaches:userToken:userToken @publishStoreInfo=stores:storeID:storeID +offlineCourseRecommend=offlinecourses:offlineClassID:offlineClassID:offlineCourseID dist:addressDistance:lat:lng dist:addressDistance:storeLat:storeLng
            getofflinecoursesorderinfo detail offlineorders offline_course_order_id mine dist:addressDistance:lat:lng
            getofflinecoursessearchresultlist list offlinecourses
            offlinecoursescollectorcancelcollect toggle offlinecourses offline_course_id isCollect
            offlinecoursesusercancelorderoperate update offlineorders offline_course_order_id offlineCourseOrderStatus=6 cancelTime=$ms mine
            offlinecoursesusercommentorderoperate create offlinecomments offlineCourseCommentID from:offlineorders:offline_course_order_id addTime=$ms
            offlinecoursesuserconfirmorderoperate update offlineorders offline_course_order_id offlineCourseOrderStatus=4 userSureTime=$ms mine
            offlinecoursesuserconfirmvoidorderoperate update offlineorders offline_course_order_id offlineCourseOrderStatus=8 voidTime=$ms mine
            offlinecoursesuserdeleteorderoperate delete offlineorders offline_course_order_id mine
            addofflinecoursesorder create offlineorders offlineCourseOrderID from:offlinecourses:offline_course_id price:market_price:member_price orderID=$id orderSn=SN$id offlineCourseOrderSn=SN$id offlineCourseOrderType=$order_type courseOriginalPrice=@listPrice actualPayAmount=@payAmount offlineCourseID=$offline_course_id offlineCourseOrderStatus=1 addTime=$ms dueTime=$ms payTime=0 cancelTime=0 orderReceivingTime=0 userSureTime=0 voidTime=0 discountAmount=@couponAmount paid:offlineCourseOrderStatus=2 paid:payTime=$ms
            addonlinecoursesorder create onlineorders onlineCourseOrderId from:onlinecourses:online_course_id price:market_price:member_price orderID=$id orderSn=SN$id coursePrice=@listPrice actualPayAmount=@payAmount userCouponId=$coupon_id onlineCourseId=$online_course_id orderState=1 orderAddTime=$ms expireTime=$ms paid:orderState=2 paid:payTime=$ms paid:until:expireTime:orderType:1>1;2>3;3>12
            cancelonlinecoursespay update onlineorders online_course_order_id orderState=3 mine
            delonlinecoursesorder delete onlineorders online_course_order_id mine
            onlinecollection toggle onlinecourses online_course_id collectId collectNum
            onlinecomment create onlinecomments onlineCourseCommentId commentContent=$comment commenTime=$ms
            onlineexceptional create exceptionals recordID from:gifts:set_id me:fistCoin-fistCoinNum=打赏 to:reword_user_id:fistCoin+fistCoinNum=收到打赏
            playonlinecoursesrecording update chapters online_course_chapter_id=onlineCourseChapterId
            queryexceptionallist list gifts all
            queryonlinedetailslist?type=3 list onlinecomments
            queryonlinedetailslist list chapters
            queryonlineclass list onlineclasses all
            queryonlinecourses list onlinecourses by:boutique:isBoutique by:free:isFree:1>1;0>0 sort:sort:1>-addTime;2>-onlineCoursePalyNum
            queryonlinedetails detail onlinecourses online_course_id +commentList=onlinecomments +recommend=onlinecourses:onlineClassId:onlineClassId:onlineCourseId dist:distance:storeLat:storeLng
            queryonlineorder?order_id detail onlineorders order_id=onlineCourseOrderId mine
            queryonlineorder list onlineorders mine by:state:orderState:2>2;-1>3
            queryonlineplaylist detail onlinecourses online_course_id +chepterList=chapters:onlineCourseId:onlineCourseId see:isPlay
            unbindrelation delete relations relation_id
            sendrelationapply create relationapplies recordID status=1 senderToken=@ownerToken from:relationtypes:relation_type_id=relationTypeID
            editrelationorderweight update relations relation_id
            agreerelationapply delete relationapplies record_id copy:relations:relationID:orderWeight=0 copy:relations:relationID:ownerToken=@relationUserToken,relationUserToken=@senderToken,orderWeight=0
            refuserelationapply delete relationapplies record_id
            getuserinfobyteloruseraccountid find users
            interactmsglist list interactmsgs mine wrap:interactMsgList
            receivedrelationapplylist list relationapplies relationUserToken=$user_token from:users:ownerToken=userToken:relation
            relationapplycount fixed
            removeblack delete blacklist shield_id
            deleteinteractmsg delete interactmsgs record_ids=recordID
            deletesystemmsg delete systemmsgs relation_ids=relationID
            unreadmsgcount fixed
            updateinteractmsgstate update interactmsgs record_id readState=2
            updatesystemmsgstate update systemmsgs relation_id state=2
            userblacklist list blacklist mine
            addblack create blacklist shieldID from:coaches,users:shield_user_token=userToken:shield
            userrelationlist list relations ownerToken=$user_token from:users:relationUserToken=userToken:relation sort::>orderWeight
            userrelationapplysendlist list relationapplies mine from:users:relationUserToken=userToken:relation
            systemmsglist list systemmsgs mine wrap:systemMsgList
            userrelationtypelist list relationtypes all
            storecoachlist list coaches
            storecouponlist list coupons
            storeinfo detail stores store_id +storeClassList=storeclasses:storeClassID:storeClassID +storeServiceList=storeservices:serviceID:serviceIDs +storeCoachList=coaches:storeID:storeID dist:distance:storeLat:storeLng dist:distanceNum:storeLat:storeLng
            storelist list stores dist:distance:storeLat:storeLng dist:distanceNum:storeLat:storeLng max:distance sort:mark:4>distanceNum +storeClassList=storeclasses:storeClassID:storeClassID
            storeofflinecourselist list offlinecourses by:store_id:storeID
            storeonlinecourselist list onlinecourses by:store_id:storeId
            goodsinfodetail detail goods goods_id
            goodslist list goods all max:integral_num sort:order_type:2>-integral_num;3>integral_num;4>-sale_nums;5>sale_nums
            hybridpaycashier pay
            integralorderinfodetail detail integralorders order_id arr mine
            integralorderlist list integralorders mine by:order_state:order_state:1>1;2>[23];4>4
            invitedata fixed
            logoutlist list logoutreasons all
            membercenter fixed
            memberorderlist list memberorders mine payState=2
            myinvitelist list invites mine wrap:lsInvite
            openmember create memberorders orderId from:memberplans:member_id price:openPrice off:specialRate orderSn=SN$id needPayPrice=@payAmount payState=1 paid:payState=2 paid:member paid:payTime=$ms
            orderconfirmationreceipt update integralorders order_id order_state=4 mine
            paymentorder detail integralorders order_id=orderID me:accumulatePoints,userFees mine
            paysuccessshare fixed
            pointchangerecordlist list pointrecords all mine isIncome=$is_income
            queryonlinerecord list onlinecourses isPlay=1
            rechangerecordlist list recharges mine payState=2
            rechargerecordadd create recharges recordId cashier rechargeAmount=$recharge_amount rechargeType=$recharge_type payState=1 paid:payState=2 paid:payTime=$ms paid:me:userFees+rechargeAmount=充值
            redreceivelist list redreceives
            redsharelist list redshares mine
            user_relogin relogin users
            setdefaultuseraccountinfo update accounts user_account_id one:isDefault mine
            accountchangelist list accountchanges mine
            updatedevicestate ok
            addfeedback create feedbacks feedbackID
            updateuserinfo updme users birthTime=@birthDay
            addintegralorder create integralorders order_id orderID=$id order_sn=SN$id orderSn=SN$id orderSN=SN$id order_state=1 buy_num=$buy_num goods_id=$goods_id from:goods:goods_id from:addresses:address_id address_details=@address_detail add_time=$ms orderTotalFees=@goodsPrice*buy_num order_total_fees=@orderTotalFees orderTotalIntegral=@integralNum*buy_num order_total_integral=@orderTotalIntegral paid:order_state=2 paid:pay_time=$ms paid:me:accumulatePoints-orderTotalIntegral=积分兑换
            uploadfilenew upload
            adduseraccountinfo create accounts userAccountId one:isDefault
            useraccountlist list accounts mine
            adduseraddress create addresses address_id from:regions:province_id=regionID:province from:regions:city_id=regionID:city from:regions:district_id=regionID:district addressID=$id city_name=@provinceRegionName@cityRegionName@districtRegionName cityName=@city_name one:is_default,isDefault
            useraccumulatepoints fixed
            adduseralbum?album_id=0 create albums albumID albumName=$album_name rows:galleryList:albumgallery:galleryID
            adduseralbum update albums album_id=albumID rows:galleryList:albumgallery:galleryID
            useraddressdetails detail addresses address_id arr mine
            addusercouponinfo create usercoupons userCouponID from:coupons:coupon_id once:couponID useState=1
            useraddresslist list addresses mine
            banklist list banks all
            usercenter me users
            bindwx updme users
            usercollectstorelist list stores isCollect=1 +storeClassList=storeclasses:storeClassID:storeClassID dist:distance:storeLat:storeLng dist:distanceNum:storeLat:storeLng
            cancelintegeralorder update integralorders order_id order_state=5 mine
            usercouponlist list usercoupons mine useState=$mark_type wrap:userCouponList
            confirmorder fixed
            userencyclopediascollectlist list encyclopedias isCollect=1
            couponlist list coupons
            userfanslist list coaches,users followsMe=1
            deleteintegeralorder delete integralorders order_id mine
            userfollowlist list coaches,users isFollow=1
            deluseraccountinfo delete accounts user_account_id mine
            userinfo me users
            deluseraddress delete addresses address_id mine
            usersimpleinfo me users
            userlogout delete users user_token=userToken
            edituserclass updme users from:userclasses:user_class_id
            usernewsinformationcollectnist list news isCollect=1
            edituseraddress update addresses address_id from:regions:province_id=regionID:province from:regions:city_id=regionID:city from:regions:district_id=regionID:district city_name=@provinceRegionName@cityRegionName@districtRegionName cityName=@city_name one:is_default,isDefault mine
            edituseralbum?mark_type=2 delete albumgallery edit_content=galleryID
            edituseralbum?mark_type=3 delete albums album_id=albumID
            edituseralbum update albums album_id=albumID albumName=$edit_content
            withdrawalsdata fixed
            explaincontent detail explains explain_id
            withdrawalsinfoadd create withdrawals withdrawalsId from:accounts:user_account_id own:accounts:user_account_id me:userFees-withdrawals_amount=提现 withdrawalsAccount=@cardNum withdrawalsAmount=$withdrawals_amount addTime=$ms dealState=1
            fistcoinlist list coinrecords mine isIncome=$is_income wrap:lsFistCoinChangeRecord
            withdrawalslist list withdrawals mine
            fistcoinrechargerecordadd create coinorders recordId buy:recharge_fist_coin/feesToFistRate orderSn=SN$id rechargeAmount=$recharge_fist_coin paid:me:fistCoin+recharge_fist_coin=购买拳币
            fistcointransform create coinrecords fistCoinRecordId me:fistCoin-transform_fist_coin me:userFees+transform_fist_coin/fistToFeesRate=拳币兑换 fistCoinBalance=@fistCoin fistCoinTitle=拳币兑换 fistCoinDesc=将拳币兑换为余额 fistCoinChangeFees=$transform_fist_coin isIncome=0 changeType=2 addTime=$ms
            getuserclasslist list userclasses all
            getmobile ok
            getuserofflinecoursecollectlist list offlinecourses isCollect=1
            goodsclasslist list goodsclasses all
            """;
    // fields counted from the store wherever an item shows: collections fields counted-collection:shared-key[+field summed]
    private static final String COUNTED = """
            dynamics commentNum comments:dynamicID
            onlinecourses commentNum,commentTotal onlinecomments:onlineCourseId
            offlinecourses commentCount offlinecomments:offlineCourseID
            stores couponNum coupons:storeID
            stores coachNum coaches:storeID
            coaches,users priseNum dynamics:userToken+praiseNum
            circles memberNum circlemembers:boxingCircleID
            circles dynamicNum dynamics:boxingCircleID
            redshares receiveNum redreceives:shareId
            """;
    // the user's fields whose titled moves (me:field+value=title) are listed: field collection id amount balance title desc income
    private static final String LOGGED = """
            userFees accountchanges recordId changeAmount accountBalance changeTitle changeDesc isIncome
            fistCoin coinrecords fistCoinRecordId fistCoinChangeFees fistCoinBalance fistCoinTitle fistCoinDesc isIncome
            accumulatePoints pointrecords integralRecordID integralChangeFees totalBalance integralTitle integralDesc isIncome
            """;
    private static final List<String> SKIP = Arrays.asList("user_token", "timestamp", "_sign", "page", "page_index",
            "page_size", "pagesize", "city_id", "lat", "lng", "latitude", "longitude", "user_lat", "user_lng",
            "user_latitude", "user_longitude", "mark", "mark_type", "type", "sort", "distance", "order_type", "state");
    private static final Map<String, List<String[]>> routes = new HashMap<>();
    private static final Map<String, List<JsonObject>> store = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, java.util.Deque<String[]>> once = new HashMap<>();
    private static JsonObject fixed;
    /** Only a test sets it (start() clears it): the cashier then pays, as the billing service would once the money arrived. */
    public static volatile boolean testPays;
    private static HttpServer server;
    private static int nextId;

    static {
        for (String line : ROUTES.split("\n")) {
            String[] t = line.trim().split(" ");
            routes.computeIfAbsent(t[0].split("\\?")[0], k -> new ArrayList<>()).add(t);
        }
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("stubs.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        store.clear();
        files.clear();
        once.clear();
        testPays = false;
        nextId = 1000;
        for (Map.Entry<String, JsonElement> c : seed.getAsJsonObject("collections").entrySet()) {
            List<JsonObject> items = new ArrayList<>();
            c.getValue().getAsJsonArray().forEach(e -> items.add(e.getAsJsonObject()));
            store.put(c.getKey(), items);
        }
        fixed = seed.getAsJsonObject("fixed");
        seed.getAsJsonObject("files").entrySet().forEach(f -> files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString())));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("appapi.example"), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    /** Stops outside the lock: a request still being answered (which takes the lock) must be able to finish. */
    public static void stop() {
        HttpServer s;
        synchronized (ApiServer.class) {
            s = server;
            server = null;
        }
        if (s != null) {
            s.stop(0);
        }
    }

    /** The next request to path not yet answered by an earlier once gets this HTTP status and body instead (for tests). */
    public static synchronized void once(String path, int status, String body) {
        once.computeIfAbsent(path.toLowerCase(), k -> new java.util.ArrayDeque<>()).add(new String[]{String.valueOf(status), body});
    }

    /** Adds an item to a collection of the store (for tests). */
    public static synchronized void add(String collection, String json) {
        store.computeIfAbsent(collection, k -> new ArrayList<>()).add(0, JsonParser.parseString(json).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        byte[] out;
        try {
            if (path.startsWith("files/")) {
                out = files.get(path.substring(6));
                status = out == null ? 404 : 200;
                out = out == null ? new byte[0] : out;
            } else {
                Map<String, String> p = new LinkedHashMap<>();
                Map<String, byte[]> uploads = new LinkedHashMap<>();
                read(ex, p, uploads);
                synchronized (ApiServer.class) {
                    String[] o = once.containsKey(path.toLowerCase()) ? once.get(path.toLowerCase()).poll() : null;
                    if (o != null) {
                        status = Integer.parseInt(o[0]);
                        out = o[1].getBytes(StandardCharsets.UTF_8);
                    } else {
                        out = answer(path.toLowerCase(), p, me(ex, p), uploads).toString().getBytes(StandardCharsets.UTF_8);
                    }
                }
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject answer(String path, Map<String, String> p, JsonObject me, Map<String, byte[]> uploads) {
        String[] t = null;
        for (String[] v : routes.getOrDefault(path, new ArrayList<>())) {
            String[] c = v[0].split("[?=]");
            if (c.length == 1 || (c.length == 2 ? !p.getOrDefault(c[1], "").isEmpty() : c[2].equals(p.get(c[1])))) {
                t = v;
                break;
            }
        }
        if (t == null) {
            return reply(404, "no such endpoint: " + path, "");
        }
        String kind = t[1];
        store.forEach((c, items) -> items.forEach(i -> view(c, i, me)));
        List<JsonObject> coll = t.length > 2 ? store.computeIfAbsent(t[2].split(",")[0], k -> new ArrayList<>()) : null;
        List<String> args = Arrays.asList(t).subList(Math.min(3, t.length), t.length);
        switch (kind) {
            case "ok":
                return reply(100, "ok", "");
            case "fixed":
                return reply(100, "ok", resolve(fixed.get(path), me, p));
            case "login": {
                String name = p.getOrDefault("login_name", p.getOrDefault("wx_open_id", ""));
                JsonObject user = coll.stream().filter(u -> name.equals(str(u.get("loginName"))) || name.equals(str(u.get("wxOpenId"))))
                        .findFirst().orElse(null);
                // a code login (verify_code) skips the password; only registering and a chat-app login create an account
                if ("userlogin".equals(path) && (user == null || p.getOrDefault("verify_code", "").isEmpty() && !p.get("login_pwd").equals(pwd(user)))) {
                    return reply(103, "wrong account or password", "");
                }
                if (user != null && "userregist".equals(path)) {
                    return reply(103, "account exists", "");
                }
                if (user == null) {
                    // a new account starts empty, from the server's defaults
                    user = fixed.getAsJsonObject("newuser").deepCopy();
                    String id = String.valueOf(++nextId);
                    for (String k : new String[]{"userToken", "accessToken", "refreshToken", "userID", "userAccountId", "userAccountID"}) {
                        user.addProperty(k, k.endsWith("Token") ? k.substring(0, 4) + id : id);
                    }
                    user.addProperty(p.containsKey("login_name") ? "loginName" : "wxOpenId", name);
                    user.addProperty(p.containsKey("login_name") ? "wxOpenId" : "loginName", "");
                    user.addProperty("nickName", p.getOrDefault("nick_name", name));
                    if (p.containsKey("wx_open_id")) {
                        user.addProperty("wxNickName", p.getOrDefault("nick_name", ""));
                        user.addProperty("wxHeadImg", p.getOrDefault("head_img", ""));
                    }
                    user.addProperty("loginPwd", p.getOrDefault("login_pwd", ""));
                    user.addProperty("isHaveLoginPwd", p.getOrDefault("login_pwd", "").isEmpty() ? "0" : "1");
                    coll.add(user);
                }
                return reply(100, "ok", user);
            }
            case "relogin": {
                JsonObject user = coll.stream().filter(u -> str(u.get("refreshToken")).equals(p.get("re_t"))).findFirst().orElse(null);
                if (user == null) {
                    return reply(101, "login expired", "");
                }
                user.addProperty("accessToken", "acce" + (++nextId));
                JsonObject r = new JsonObject();
                r.addProperty("access_token", str(user.get("accessToken")));
                r.addProperty("expire_in", "7200");
                r.addProperty("refresh_token", str(user.get("refreshToken")));
                return reply(100, "ok", r);
            }
            case "me":
                return me == null ? reply(101, "not logged in", "") : reply(100, "ok", me);
            case "updme":
                if (me == null) {
                    return reply(101, "not logged in", "");
                }
                // pwd:param: the param must be the user's password (a user without one sets it)
                if (args.stream().anyMatch(a -> a.startsWith("pwd:") && !pwd(me).isEmpty() && !pwd(me).equals(p.get(a.substring(4))))) {
                    return reply(103, "wrong password", "");
                }
                put(me, p);
                withFrom(args, p, me);
                assign(me, args, p, "");
                return reply(100, "ok", "");
            case "mine":
            case "upsert": {
                String owner = me == null ? "" : str(me.get("userToken"));
                JsonObject item = coll.stream().filter(i -> owner.equals(str(i.get("ownerToken")))).findFirst().orElse(null);
                if ("mine".equals(kind)) {
                    return item == null ? reply(101, "no data", "") : reply(100, "ok", measured(join(item.deepCopy(), args, p), args, p));
                }
                if (item == null) {
                    coll.add(item = new JsonObject());
                    item.addProperty("ownerToken", owner);
                }
                put(item, p);
                assign(item, args, p, "0");
                join(item, args, p);
                // me:field=value: the user's own field changes with it (e.g. the application pending)
                assign(me, args.stream().filter(a -> a.startsWith("me:")).map(a -> a.substring(3)).toList(), p, "");
                return reply(100, "ok", item);
            }
            case "create": {
                // a pay password sent must be the user's
                if (me != null && p.containsKey("pay_pwd") && !p.get("pay_pwd").equals(str(me.get("payPwd")))) {
                    return reply(103, "wrong payment password", "");
                }
                JsonObject item = new JsonObject();
                if (me != null) {
                    for (String k : new String[]{"userToken", "nickName", "headImg", "userID"}) {
                        item.add(k, me.get(k));
                    }
                    item.add("ownerToken", me.get("userToken"));
                }
                item.addProperty("addTime", now());
                put(item, p);
                from(args, p, item).forEach(o -> o.entrySet().stream().filter(e -> !item.has(e.getKey()) && !e.getKey().endsWith("Users")).forEach(e -> item.add(e.getKey(), e.getValue())));
                // once:field: the user may hold one item of each field value (e.g. a coupon claimed)
                for (String a : args.stream().filter(a -> a.startsWith("once:")).toArray(String[]::new)) {
                    if (coll.stream().anyMatch(i -> str(i.get("ownerToken")).equals(str(item.get("ownerToken"))) && str(i.get(a.substring(5))).equals(str(item.get(a.substring(5)))))) {
                        return reply(103, "already claimed", "");
                    }
                }
                // own:collection:param: the param must name one of the user's own items there (e.g. the account paid out to)
                String[] own = args.stream().filter(a -> a.startsWith("own:")).map(a -> a.split(":")).filter(o -> store.getOrDefault(o[1], List.of()).stream().noneMatch(i ->
                        p.getOrDefault(o[2], "").equals(str(i.get(field(i, o[2])))) && owned(i, str(item.get("ownerToken"))))).findFirst().orElse(null);
                if (own != null) {
                    return reply(103, "not one of your " + own[1], "");
                }
                // me:field-param (+param, /rateField): the user's field moves by the param (or copied field), never below 0
                if (!move(me, item, args, fields(item))) {
                    return reply(104, "balance too low", "");
                }
                // to:param:field+value=title: the user whose id the param sends gets a move too (e.g. a gift's author its coins)
                args.stream().filter(a -> a.startsWith("to:")).map(a -> a.split(":", 3)).forEach(to -> Optional.ofNullable(find(store.getOrDefault("users", new ArrayList<>()), "userID", p.getOrDefault(to[1], "")))
                        .ifPresent(u -> move(u, new JsonObject(), List.of("me:" + to[2]), fields(item))));
                String id = String.valueOf(++nextId);
                item.addProperty(args.get(0), id);
                // buy:param/rateField: an order of param units, priced param / the user's rate
                args.stream().filter(a -> me != null && a.startsWith("buy:")).map(a -> a.split("[:/]")).forEach(m ->
                        item.addProperty("payAmount", String.valueOf(Math.round(Double.parseDouble(p.getOrDefault(m[1], "0")) * 100 / Double.parseDouble(str(me.get(m[2])))) / 100.0)));
                // price:field[:memberField]: the server prices the order from the item's price (the priceJson entry of the order_type sent, if
                // any; the member price for a member; 0 if free), less the user's coupon sent (coupon_id), never below 0; free orders are paid at once
                String[] price = args.stream().filter(a -> a.startsWith("price:")).map(a -> a.split(":")).findFirst().orElse(null);
                if (price != null) {
                    JsonObject src = item;
                    JsonElement json = parse(str(item.get("priceJson")));
                    for (JsonElement e : json != null && json.isJsonArray() ? json.getAsJsonArray() : new JsonArray()) {
                        src = p.getOrDefault("order_type", "").equals(str(e.getAsJsonObject().get("price_type"))) ? e.getAsJsonObject() : src;
                    }
                    double list = "1".equals(str(item.get("isFree"))) ? 0 : Double.parseDouble(str(src.get(price.length > 2 && member(me) ? price[2] : price[1])));
                    JsonObject coupon = store.getOrDefault("usercoupons", new ArrayList<>()).stream().filter(c -> "1".equals(str(c.get("useState")))
                            && str(c.get("ownerToken")).equals(str(item.get("ownerToken"))) && str(c.get("userCouponID")).equals(p.get("coupon_id"))).findFirst().orElse(null);
                    double off = coupon == null ? 0 : Math.min(list, Double.parseDouble(str(coupon.get("couponFees"))));
                    item.addProperty("listPrice", money(list));
                    item.addProperty("couponAmount", money(off));
                    // off:field: the user's field is a percentage off (e.g. his special rate on member plans)
                    double rate = args.stream().filter(a -> a.startsWith("off:") && me != null).map(a -> str(me.get(a.substring(4)))).filter(r -> !r.isEmpty()).mapToDouble(Double::parseDouble).sum();
                    item.addProperty("payAmount", money((list - off) * (100 - rate) / 100));
                    if (coupon != null) {
                        coupon.addProperty("useState", "2");
                    }
                }
                assign(item, args.subList(1, args.size()), p, id);
                city(item, args, p);
                // inc:collection:param:field counts one more on the item that param names (e.g. an event's sign-ups)
                args.stream().filter(a -> a.startsWith("inc:")).map(a -> a.split(":")).forEach(a -> Optional.ofNullable(find(store.getOrDefault(a[1], new ArrayList<>()), a[2], p.getOrDefault(a[2], "")))
                        .ifPresent(o -> o.addProperty(a[3], String.valueOf(num(str(o.get(a[3])), 0) + 1))));
                // an order of nothing to pay is paid at once; a cashier route is itself paid when billing pays
                if ((price != null && "0".equals(str(item.get("payAmount")))) || (args.contains("cashier") && testPays)) {
                    settle(item, t[2], me, 0);
                }
                rows(item, args.get(0), args);
                copy(List.of(item), args, p);
                one(coll, List.of(item), args, p, me);
                String nest = args.stream().filter(a -> a.startsWith("nest:")).findFirst().orElse(null);
                String parent = nest == null ? "" : p.getOrDefault(nest.split(":")[1], "");
                if (!parent.isEmpty() && !"0".equals(parent)) {
                    JsonObject target = find(coll, nest.split(":")[1].substring(1), parent);
                    if (target != null) {
                        if (!target.has(nest.split(":")[2])) {
                            target.add(nest.split(":")[2], new JsonArray());
                        }
                        target.getAsJsonArray(nest.split(":")[2]).add(item);
                        return reply(100, "ok", item);
                    }
                }
                coll.add(0, item);
                return reply(100, "ok", item);
            }
            case "upload": {
                JsonArray r = new JsonArray();
                for (Map.Entry<String, byte[]> f : uploads.entrySet()) {
                    String name = (++nextId) + "_" + f.getKey().replaceAll("[^\\w.]", "");
                    files.put(name, f.getValue());
                    JsonObject o = new JsonObject();
                    o.addProperty("imgUrl", "http://file.example/files/" + name);
                    o.addProperty("sourceFileName", f.getKey());
                    r.add(o);
                }
                return r.size() == 0 ? reply(101, "no file", new JsonArray()) : reply(100, "ok", r);
            }
            case "pay": {
                // billing: an order is paid only while a test has set testPays, else it stays unpaid; balance (pay types 1, 6, 7) pays the
                // order's amount from userFees, an outside payment (2 to 5) is reported by its app
                Map.Entry<String, JsonObject> order = store.entrySet().stream().flatMap(c -> c.getValue().stream().map(i -> Map.entry(c.getKey(), i)))
                        .filter(e -> !p.getOrDefault("order_sn", "").isEmpty() && Arrays.asList(str(e.getValue().get("orderSn")), str(e.getValue().get("orderSN")),
                                str(e.getValue().get("order_sn"))).contains(p.get("order_sn"))).findFirst().orElse(null);
                boolean balance = Arrays.asList("1", "6", "7").contains(p.get("pay_type"));
                if (me == null || order == null) {
                    return reply(101, me == null ? "not logged in" : "no such order", "");
                }
                if (balance && !p.getOrDefault("pay_pwd", "").equals(str(me.get("payPwd")))) {
                    return reply(103, "wrong payment password", "");
                }
                if (balance && !testPays) {
                    return reply(105, "unpaid", "");
                }
                double amount = Arrays.asList("payAmount", "actualPayAmount", "actualPrice", "needPayPrice", "orderTotalFees").stream().filter(order.getValue()::has)
                        .mapToDouble(k -> Double.parseDouble(str(order.getValue().get(k)))).findFirst().orElse(0);
                if (testPays && !settle(order.getValue(), order.getKey(), me, balance ? amount : 0)) {
                    return reply(104, "balance too low", "");
                }
                order.getValue().addProperty("payType", p.get("pay_type"));
                return reply(100, balance ? "paid" : "ok", "");
            }
            case "list":
            case "find": {
                List<JsonObject> items = new ArrayList<>();
                String owner = me == null ? "" : str(me.get("userToken"));
                // max:param keeps the items whose field of that name is at most the param (0 or none: no limit)
                String max = args.stream().filter(a -> a.startsWith("max:")).map(a -> a.substring(4)).findFirst().orElse("");
                Map<String, String> q = new HashMap<>(p);
                long limit = num(q.remove(max), 0);
                List<String[]> by = args.stream().filter(a -> a.startsWith("by:")).map(a -> a.split(":", 4)).toList();
                by.forEach(b -> q.keySet().removeIf(k -> k.equals(b[1]) || String.join(":", b).contains("$" + k)));
                // see:flag marks every item seen by the user (flag "1" for him)
                args.stream().filter(a -> a.startsWith("see:")).forEach(a -> coll.forEach(i -> mark(i, a.substring(4), me, "1")));
                for (JsonObject i : Arrays.stream(t[2].split(",")).flatMap(c -> store.getOrDefault(c, List.of()).stream()).map(i -> measured(i, args, p)).toList()) {
                    if (keep(i, q) && by.stream().allMatch(b -> by(i, b, p)) && (limit <= 0 || num(str(i.get(field(i, max))), 0) <= limit) && (!args.contains("mine") || owned(i, owner))
                            && args.stream().filter(a -> a.matches("\\w+=[^#].*")).allMatch(a -> (a.contains("=$") ? p.getOrDefault(a.split("=\\$")[1], "")
                            : a.split("=")[1]).equals(str(i.get(a.split("=")[0]))))
                            && args.stream().filter(a -> a.startsWith("range:")).allMatch(a -> seen(i, a.substring(6), me))) {
                        items.add(i);
                    }
                }
                // sort:param:value>field;... orders by the field that the param's value picks ("-field": descending)
                args.stream().filter(a -> a.startsWith("sort:")).map(a -> pick(a.split(":")[2], p.getOrDefault(a.split(":")[1], ""))).filter(f -> f != null)
                        .forEach(f -> items.sort((a, b) -> (f.startsWith("-") ? -1 : 1) * cmp(str(a.get(f.replace("-", ""))), str(b.get(f.replace("-", ""))))));
                if ("find".equals(kind)) {
                    return items.isEmpty() ? reply(101, "no data", "") : reply(100, "ok", shown(items.get(0), me));
                }
                long page = num(p.getOrDefault("page_index", p.get("page")), 1);
                long size = args.contains("all") ? Integer.MAX_VALUE : num(p.getOrDefault("page_size", p.get("pagesize")), 10);
                JsonArray r = new JsonArray();
                for (long i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
                    JsonObject item = measured(join(shown(items.get((int) i), me), args, p), args, p);
                    // from: fields of another item shown with this one (e.g. the other party's name)
                    withFrom(args, p, item);
                    mine(item, args, me);
                    r.add(item);
                }
                String wrap = args.stream().filter(a -> a.startsWith("wrap:")).findFirst().orElse(null);
                if (wrap != null) {
                    JsonObject o = fixed.has(path) ? resolve(fixed.get(path), me, p).getAsJsonObject() : new JsonObject();
                    o.add(wrap.substring(5), r);
                    return reply(100, "ok", o);
                }
                return r.size() == 0 ? reply(101, "no data", r) : reply(100, "ok", r);
            }
            default:
        }
        // detail, update, delete, toggle, count: the items of the collection(s) that the id param names
        String[] id = args.get(0).split("=");
        List<String> ids = Arrays.asList(p.getOrDefault(id[0], "").split(","));
        // mine: only the user's own records (those with an owner) are found
        String owner = me == null ? "" : str(me.get("userToken"));
        List<JsonObject> targets = new ArrayList<>();
        for (String c : t[2].split(",")) {
            for (JsonObject i : store.getOrDefault(c, new ArrayList<>())) {
                String key = id.length > 1 ? id[1] : field(i, id[0]);
                if (key != null && ids.contains(str(i.get(key))) && (!args.contains("mine") || owned(i, owner))) {
                    targets.add(i);
                }
            }
        }
        if (targets.isEmpty()) {
            return reply(101, "no data", "");
        }
        JsonObject item = targets.get(0);
        copy(targets, args, p);
        switch (kind) {
            case "detail": {
                // see:flag marks the item seen by the user (e.g. a course played)
                args.stream().filter(a -> a.startsWith("see:")).forEach(a -> mark(item, a.substring(4), me, "1"));
                JsonObject d = measured(join(shown(item, me), args, p), args, p);
                mine(d, args, me);
                // me:field,...: the user's fields as they stand
                args.stream().filter(a -> me != null && a.startsWith("me:")).flatMap(a -> Arrays.stream(a.substring(3).split(","))).forEach(k -> d.add(k, me.get(k)));
                if (args.contains("arr")) {
                    JsonArray r = new JsonArray();
                    r.add(d);
                    return reply(100, "ok", r);
                }
                return reply(100, "ok", d);
            }
            case "update":
                for (JsonObject i : targets) {
                    put(i, p);
                    withFrom(args, p, i);
                    assign(i, args.subList(1, args.size()), p, "");
                    rows(i, id.length > 1 ? id[1] : field(i, id[0]), args);
                }
                one(coll, targets, args, p, me);
                return reply(100, "ok", "");
            case "delete":
                coll.removeAll(targets);
                return reply(100, "ok", "");
            case "toggle": {
                String flag = args.get(1);
                boolean on = p.containsKey("mark") || p.containsKey("mark_type") ? "1".equals(p.getOrDefault("mark", p.get("mark_type")))
                        : p.containsKey("record_id") ? num(p.get("record_id"), 0) <= 0 : "0".equals(str(item.get(flag)));
                boolean was = !str(item.get(flag)).isEmpty() && !"0".equals(str(item.get(flag)));
                mark(item, flag, me, on ? ("collectId".equals(flag) ? String.valueOf(++nextId) : "1") : "0");
                if (args.size() > 2 && on != was) {
                    item.addProperty(args.get(2), String.valueOf(num(str(item.get(args.get(2))), 0) + (on ? 1 : -1)));
                }
                return reply(100, "ok", "");
            }
            case "count": {
                item.addProperty(args.get(1), String.valueOf(num(str(item.get(args.get(1))), 0) + 1));
                JsonObject r = new JsonObject();
                r.add(args.get(1), item.get(args.get(1)));
                return reply(100, "ok", r);
            }
            default:
                return reply(500, "bad route " + path, "");
        }
    }

    /**
     * Settles a paid order: the user pays amount from userFees and the paid: args of the route that creates the order's collection
     * apply: field=value on the order, me:field+orderField moving the user's field, member making the user a member for the plan's
     * effictiveTime months from now (or from the end of a membership still running).
     */
    private static boolean settle(JsonObject order, String coll, JsonObject me, double amount) {
        List<String> paid = routes.values().stream().flatMap(List::stream).filter(r -> r.length > 2 && "create".equals(r[1]) && coll.equals(r[2]))
                .flatMap(Arrays::stream).filter(a -> a.startsWith("paid:")).map(a -> a.substring(5)).collect(Collectors.toList());
        Map<String, String> f = fields(order);
        f.put("amount", String.valueOf(amount));
        List<String> moves = new ArrayList<>(paid);
        if (amount > 0) {
            moves.add("me:userFees-amount=余额支付");
        }
        if (!move(me, order, moves, f)) {
            return false;
        }
        assign(order, paid, f, "");
        // until:field:typeField:type>months;...: the order runs out the months its type names after paying (e.g. a course bought by the month)
        paid.stream().filter(a -> a.startsWith("until:")).map(a -> a.split(":")).forEach(u -> {
            Calendar end = Calendar.getInstance();
            Arrays.stream(u[3].split(";")).map(m -> m.split(">")).filter(m -> m[0].equals(str(order.get(u[2])))).forEach(m -> end.add(Calendar.MONTH, Integer.parseInt(m[1])));
            order.addProperty(u[1], String.valueOf(end.getTimeInMillis()));
        });
        if (paid.contains("member")) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Math.max(end.getTimeInMillis(), member(me) ? num(str(me.get("memberEndTime")), 0) : 0));
            order.addProperty("startTime", String.valueOf(end.getTimeInMillis()));
            end.add(Calendar.MONTH, (int) num(str(order.get("effictiveTime")), 0));
            me.addProperty("isMember", "1");
            me.addProperty("memberEndTime", String.valueOf(end.getTimeInMillis()));
            me.addProperty("memberExpireTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        }
        return true;
    }

    /**
     * Applies the "me:field-name" (+name, /rateField) args: the user's field moves by the value named, never below 0 (else nothing moves); the item
     * keeps the new value. A move "=title" is listed in the user's records of that field (LOGGED).
     */
    private static boolean move(JsonObject me, JsonObject item, List<String> args, Map<String, String> values) {
        Map<String, String> moves = new LinkedHashMap<>();
        List<String[]> logs = new ArrayList<>();
        for (String a : args.stream().filter(a -> me != null && a.startsWith("me:")).toArray(String[]::new)) {
            String[] m = a.split("=")[0].split("[:+/-]");
            double d = (a.contains("-") ? -1 : 1) * Double.parseDouble(values.getOrDefault(m[2], "0")) / (m.length > 3 ? Double.parseDouble(str(me.get(m[3]))) : 1);
            double v = Double.parseDouble(moves.getOrDefault(m[1], str(me.get(m[1])))) + d;
            if (v < 0) {
                return false;
            }
            moves.put(m[1], money(v));
            if (a.contains("=")) {
                logs.add(new String[]{m[1], String.valueOf(++nextId), money(Math.abs(d)), money(v), a.split("=")[1], a.split("=")[1], d < 0 ? "0" : "1"});
            }
        }
        moves.forEach(me::addProperty);
        moves.forEach(item::addProperty);
        for (String[] l : logs) {
            String[] c = Arrays.stream(LOGGED.split("\n")).map(x -> x.trim().split(" ")).filter(x -> x[0].equals(l[0])).findFirst().get();
            JsonObject r = new JsonObject();
            for (int k = 1; k < c.length - 1; k++) {
                r.addProperty(c[k + 1], l[k]);
            }
            r.addProperty("addTime", now());
            r.add("ownerToken", me.get("userToken"));
            store.computeIfAbsent(c[1], x -> new ArrayList<>()).add(0, r);
        }
        return true;
    }

    /** Whether the item is the user's (his token) own, or has no owner. */
    private static boolean owned(JsonObject item, String token) {
        return !item.has("ownerToken") || token.equals(str(item.get("ownerToken")));
    }

    /** A copy of the item to answer: another user's record without his tokens, login name and passwords. */
    private static JsonObject shown(JsonObject item, JsonObject me) {
        JsonObject o = item.deepCopy();
        if (item != me) {
            o.keySet().removeIf(k -> k.matches("accessToken\\w*|refreshToken|loginName|wxOpenId|passwordSalt|\\w*Pwd"));
        }
        return o;
    }

    /** range:field: who sees the item: 3 its author only, 2 approved coaches (coachState 2) and its author, else everyone. */
    private static boolean seen(JsonObject item, String field, JsonObject me) {
        String range = str(item.get(field));
        return !range.matches("[23]") || me != null && (str(me.get("userToken")).equals(str(item.get("userToken"))) || "2".equals(range) && "2".equals(str(me.get("coachState"))));
    }

    private static boolean member(JsonObject me) {
        return me != null && "1".equals(str(me.get("isMember")));
    }

    /** The item's fields as text. */
    private static Map<String, String> fields(JsonObject item) {
        Map<String, String> f = new HashMap<>();
        item.entrySet().forEach(e -> f.put(e.getKey(), str(e.getValue())));
        return f;
    }

    private static String money(double v) {
        return String.valueOf(Math.round(v * 100) / 100.0).replaceAll("\\.0$", "");
    }

    /** Per-user state: an item's "<flag>Users" object holds each user's flag; the asking user sees his own ("0" if none). */
    private static void mark(JsonObject item, String flag, JsonObject me, String value) {
        if (!item.has(flag + "Users")) {
            item.add(flag + "Users", new JsonObject());
        }
        item.getAsJsonObject(flag + "Users").addProperty(me == null ? "" : str(me.get("userToken")), value);
    }

    /** Shows the item as the asking user sees it: his own flags, his follows, and the COUNTED fields counted afresh. */
    private static void view(String coll, JsonObject i, JsonObject me) {
        String token = me == null ? "" : str(me.get("userToken"));
        for (String k : i.keySet().toArray(new String[0])) {
            if (k.endsWith("Users") && i.get(k).isJsonObject()) {
                i.addProperty(k.substring(0, k.length() - 5), i.getAsJsonObject(k).has(token) ? str(i.getAsJsonObject(k).get(token)) : "0");
            }
        }
        for (String line : COUNTED.split("\n")) {
            String[] c = line.trim().split("[ :+]");
            if (Arrays.asList(c[0].split(",")).contains(coll)) {
                long n = Math.round(store.getOrDefault(c[2], List.of()).stream().filter(o -> str(o.get(c[3])).equals(str(i.get(c[3])))).mapToDouble(o -> c.length > 4 ? num(o, c[4]) : 1).sum());
                Arrays.stream(c[1].split(",")).forEach(f -> i.addProperty(f, String.valueOf(n)));
            }
        }
        // a user's follows and fans are counted from everyone's isFollowUsers; a post shows whether its author is followed
        List<JsonObject> people = new ArrayList<>(store.getOrDefault("users", List.of()));
        people.addAll(store.getOrDefault("coaches", List.of()));
        String who = str(i.get("userToken"));
        JsonObject person = people.stream().filter(o -> who.equals(str(o.get("userToken")))).findFirst().orElse(null);
        if (person == null || !person.has("isFollowUsers") || !i.has("isFollow")) {
            return;
        }
        i.addProperty("isFollow", str(person.getAsJsonObject("isFollowUsers").get(token)).equals("1") ? "1" : "0");
        if (i == person) {
            long fans = person.getAsJsonObject("isFollowUsers").entrySet().stream().filter(e -> "1".equals(str(e.getValue()))).count();
            long follows = people.stream().filter(o -> o.has("isFollowUsers") && "1".equals(str(o.getAsJsonObject("isFollowUsers").get(who)))).count();
            String[][] counts = {{"fansCount", "followedNum"}, {"followCount", "followNum"}, {"collectCount"}, {"praiseCount"}};
            long[] values = {fans, follows, flagged(who, "isCollectUsers", "collectIdUsers"), flagged(who, "isPraiseUsers")};
            for (int k = 0; k < counts.length; k++) {
                for (String f : counts[k]) {
                    i.addProperty(f, String.valueOf(values[k]));
                }
            }
            // followsMe: this user follows the asking one; isFollowUser: the two follow each other
            i.addProperty("followsMe", me != null && me.has("isFollowUsers") && "1".equals(str(me.getAsJsonObject("isFollowUsers").get(who))) ? "1" : "0");
            i.addProperty("isFollowUser", "1".equals(str(i.get("isFollow"))) && "1".equals(str(i.get("followsMe"))) ? "1" : "0");
        }
    }

    /** How many items of the store the user has flagged in any of these "<flag>Users" objects (a value other than "" and "0"). */
    private static long flagged(String who, String... flags) {
        return store.values().stream().flatMap(List::stream).filter(o -> Arrays.stream(flags).anyMatch(f -> o.get(f) instanceof JsonObject users
                && !str(users.get(who)).matches("0?"))).count();
    }

    /** Keeps an item when each param naming one of its fields (and not "", "0") has the same value; keywords search its values. */
    private static boolean keep(JsonObject item, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            if (v.isEmpty() || "0".equals(v) || SKIP.contains(e.getKey())) {
                continue;
            }
            if (e.getKey().matches("key_?words|title")) {
                if (item.entrySet().stream().noneMatch(x -> x.getValue().isJsonPrimitive() && x.getValue().getAsString().toLowerCase().contains(v.toLowerCase()))) {
                    return false;
                }
                continue;
            }
            String f = field(item, "viewed_user_token".equals(e.getKey()) ? "userToken" : e.getKey());
            if (f != null && !v.equals(str(item.get(f)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * by:param:fields[:value>regex;...]: keeps the item when its fields (a+b: joined by ","; coll.key.field: that field of
     * coll's rows with the item's key, joined by "/") match the regex the param's value picks ($name: that param quoted;
     * a value not picked: no filter), or without a map hold the param's value as a whole word ("" and "0": no filter).
     */
    private static boolean by(JsonObject item, String[] b, Map<String, String> p) {
        String v = p.getOrDefault(b[1], ""), re = b.length > 3 ? pick(b[3], v) : null;
        if (re == null && (b.length > 3 || v.isEmpty() || "0".equals(v))) {
            return true;
        }
        re = re == null ? "(.*[,/])?" + Pattern.quote(v) + "([,/].*)?"
                : Pattern.compile("\\$(\\w+)").matcher(re).replaceAll(m -> Matcher.quoteReplacement(Pattern.quote(p.getOrDefault(m.group(1), ""))));
        List<String> values = new ArrayList<>();
        for (String f : b[2].split("\\+")) {
            String[] j = f.split("\\.");
            values.add(j.length < 3 ? str(item.get(f)) : store.getOrDefault(j[0], new ArrayList<>()).stream()
                    .filter(r -> str(r.get(j[1])).equals(str(item.get(j[1])))).map(r -> str(r.get(j[2]))).collect(Collectors.joining("/")));
        }
        return String.join(",", values).matches(re);
    }

    /** What value picks in "value>x;value>x", or null. */
    private static String pick(String map, String value) {
        return Arrays.stream(map.split(";")).filter(m -> m.startsWith(value + ">")).map(m -> m.substring(value.length() + 1)).findFirst().orElse(null);
    }

    /** Compares as numbers where both are, else as text. */
    private static int cmp(String a, String b) {
        long x = num(a, Long.MIN_VALUE), y = num(b, Long.MIN_VALUE);
        return x == Long.MIN_VALUE || y == Long.MIN_VALUE ? a.compareTo(b) : Long.compare(x, y);
    }

    /** Stores params as given and in camelCase (JSON texts parsed: arrays go to xxxList, objects are merged). */
    private static void put(JsonObject item, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (SKIP.subList(0, 3).contains(k)) {
                continue;
            }
            JsonElement json = v.startsWith("[") || v.startsWith("{") ? parse(v) : null;
            if (json != null && json.isJsonObject()) {
                put(item, json.getAsJsonObject().entrySet().stream().collect(LinkedHashMap::new,
                        (m, x) -> m.put(x.getKey(), str(x.getValue())), Map::putAll));
                continue;
            }
            item.addProperty(k, v);
            item.addProperty(camel(k), v);
            if (camel(k).endsWith("Id")) {
                item.addProperty(camel(k).replaceAll("Id$", "ID"), v);
            }
            if (json != null) {
                JsonArray list = new JsonArray();
                json.getAsJsonArray().forEach(x -> {
                    JsonObject o = new JsonObject();
                    if (x.isJsonObject()) {
                        x.getAsJsonObject().entrySet().forEach(f -> o.add(camel(f.getKey()).replaceAll("Id$", "ID"), f.getValue()));
                    }
                    list.add(o);
                });
                item.add(camel(k.replaceAll("_json$", "")) + "List", list);
            }
        }
    }

    /** "+field=collection" puts the collection's items kept by the params into the item's field, "+field=collection:key:own" those whose key is
     * one of the item's own field (a comma list; a "<flag>Users" key: those flagged by the user the own field names), "+field=collection:key:own:id" those but the item itself, each with the from: fields (another user's
     * secrets left out); "@field=..." the first of them as one object (e.g. the publisher); then "field=#list" args count them. */
    private static JsonObject join(JsonObject item, List<String> args, Map<String, String> p) {
        for (String a : args.stream().filter(a -> a.matches("[+@].*")).toList()) {
            String[] j = a.substring(1).split("[=:]");
            if (j[0].contains(".")) {
                item.getAsJsonArray(j[0].split("\\.")[0]).forEach(r -> join(r.getAsJsonObject(), List.of(a.replaceFirst("\\w+\\.", "")), p));
                continue;
            }
            JsonArray joined = new JsonArray();
            store.getOrDefault(j[1], new ArrayList<>()).stream().filter(i -> j.length > 2 ? (i.get(j[2]) instanceof JsonObject users ? "1".equals(str(users.get(str(item.get(j[3])))))
                    : Arrays.asList(str(item.get(j[3])).split(",")).contains(str(i.get(j[2])))) && (j.length < 5 || !str(i.get(j[4])).equals(str(item.get(j[4])))) : keep(i, p)).map(i -> shown(i, null)).forEach(i -> {
                withFrom(args, p, i);
                joined.add(i);
            });
            item.add(j[0], !a.startsWith("@") ? joined : joined.size() > 0 ? joined.get(0) : new JsonObject());
        }
        assign(item, args.stream().filter(a -> a.matches("\\w+=#\\w+")).toList(), p, "");
        return item;
    }

    /** from:collections:param[=field][:prefix]: a copy of the item whose field is the param (or this item's field of that name), its keys under the prefix. */
    private static List<JsonObject> from(List<String> args, Map<String, String> p, JsonObject item) {
        List<JsonObject> r = new ArrayList<>();
        for (String[] f : args.stream().filter(a -> a.startsWith("from:")).map(a -> a.split(":")).toList()) {
            String[] k = f[2].split("=");
            Arrays.stream(f[1].split(",")).map(c -> find(store.getOrDefault(c, new ArrayList<>()), k[k.length - 1], p.containsKey(k[0]) ? p.get(k[0]) : str(item.get(k[0]))))
                    .filter(o -> o != null).limit(1).forEach(o -> {
                        JsonObject x = new JsonObject();
                        // another user's secrets (tokens, passwords) stay with them
                        shown(o, null).entrySet()
                                .forEach(e -> x.add(f.length > 3 ? f[3] + e.getKey().substring(0, 1).toUpperCase() + e.getKey().substring(1) : e.getKey(), e.getValue().deepCopy()));
                        r.add(x);
                    });
        }
        return r;
    }

    /** mine:collection:key:field=default: the item shows the field of the user's own item there with the same key (e.g. his join order's state). */
    private static void mine(JsonObject item, List<String> args, JsonObject me) {
        args.stream().filter(a -> a.startsWith("mine:")).map(a -> a.split("[:=]")).forEach(m -> item.addProperty(m[3], store.getOrDefault(m[1], new ArrayList<>()).stream()
                .filter(i -> me != null && str(i.get("userToken")).equals(str(me.get("userToken"))) && str(i.get(m[2])).equals(str(item.get(m[2]))))
                .map(i -> str(i.get(m[3]))).findFirst().orElse(m[4])));
    }

    /**
     * dist:field:latField:lngField: the item, with the metres from the request's point to it and to each object joined into it (alone or in a
     * list) that has these fields; a copy if it is measured.
     */
    private static JsonObject measured(JsonObject item, List<String> args, Map<String, String> p) {
        LatLonPoint at = point(p);
        List<String[]> dist = args.stream().filter(a -> a.startsWith("dist:") && at != null).map(a -> a.split(":")).toList();
        JsonObject d = dist.isEmpty() ? item : item.deepCopy();
        for (String[] f : dist) {
            Stream.concat(Stream.of(d), d.entrySet().stream().flatMap(e -> e.getValue().isJsonArray() ? e.getValue().getAsJsonArray().asList().stream() : Stream.of(e.getValue()))
                    .filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject)).filter(o -> o.has(f[2])).toList()
                    .forEach(o -> o.addProperty(f[1], String.valueOf(Math.round(Places.metres(at, new LatLonPoint(num(o, f[2]), num(o, f[3])))))));
        }
        return d;
    }

    /** city:field: the id (in regions) of the city of the known place nearest the request's point, if one lies within 50 km; else "0". */
    private static void city(JsonObject item, List<String> args, Map<String, String> p) {
        LatLonPoint at = point(p);
        args.stream().filter(a -> a.startsWith("city:")).forEach(a -> item.addProperty(a.substring(5), (at == null ? Stream.<PoiItem>empty() : IntStream.range(0, Places.ALL.length).mapToObj(Places::item))
                .map(c -> Map.entry(c.getCityName(), Places.metres(at, c.getLatLonPoint()))).filter(c -> c.getValue() < 50000)
                .min(Map.Entry.comparingByValue()).flatMap(c -> store.get("regions").stream().filter(r -> "2".equals(str(r.get("layerID"))) && c.getKey().equals(str(r.get("regionName")))).findFirst())
                .map(r -> str(r.get("regionID"))).orElse("0")));
    }

    /** The request's point (user_lat / user_latitude / lat / latitude and the same for longitude), or null if it sends none. */
    private static LatLonPoint point(Map<String, String> p) {
        String lat = sent(p, "user_lat", "user_latitude", "lat", "latitude"), lng = sent(p, "user_lng", "user_longitude", "lng", "longitude");
        return lat == null || lng == null ? null : new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /** The first of these params sent with a value, or null. */
    private static String sent(Map<String, String> p, String... names) {
        return Stream.of(names).map(p::get).filter(v -> v != null && !v.isEmpty()).findFirst().orElse(null);
    }

    /** Adds the from: fields (see from()) to the item. */
    private static void withFrom(List<String> args, Map<String, String> p, JsonObject item) {
        from(args, p, item).forEach(o -> o.entrySet().forEach(e -> item.add(e.getKey(), e.getValue())));
    }

    /** copy:collection:idKey[:field=value,...]: each item also goes there as a new item (e.g. an approved applicant as a member). */
    private static void copy(List<JsonObject> items, List<String> args, Map<String, String> p) {
        args.stream().filter(a -> a.startsWith("copy:")).map(a -> a.split(":")).forEach(c -> items.forEach(i -> {
            JsonObject o = i.deepCopy();
            o.addProperty(c[2], String.valueOf(++nextId));
            assign(o, Arrays.asList(c.length > 3 ? c[3].split(",") : new String[0]), p, "");
            store.computeIfAbsent(c[1], k -> new ArrayList<>()).add(0, o);
        }));
    }

    /** one:field,...: the items are the user's only ones with the field set: to the param of that name if sent, else "1" (which unsets the others). */
    private static void one(List<JsonObject> coll, List<JsonObject> items, List<String> args, Map<String, String> p, JsonObject me) {
        args.stream().filter(a -> a.startsWith("one:")).flatMap(a -> Arrays.stream(a.substring(4).split(","))).forEach(f -> {
            String v = p.entrySet().stream().filter(e -> camel(e.getKey()).equals(camel(f))).map(Map.Entry::getValue).findFirst().orElse("1");
            coll.stream().filter(i -> "1".equals(v) && !items.contains(i) && (me == null || owned(i, str(me.get("userToken")))))
                    .forEach(i -> i.addProperty(f, "0"));
            items.forEach(i -> i.addProperty(f, v));
        });
    }

    /** rows:list:collection:idKey: each object of the item's list also goes to the collection under a new id, with the item's key (e.g. an album's pictures). */
    private static void rows(JsonObject item, String key, List<String> args) {
        args.stream().filter(a -> a.startsWith("rows:")).map(a -> a.split(":")).forEach(r -> item.getAsJsonArray(r[1]).forEach(x -> {
            JsonObject o = x.getAsJsonObject().deepCopy();
            o.addProperty(r[3], String.valueOf(++nextId));
            o.add(key, item.get(key));
            o.addProperty("addTime", now());
            store.computeIfAbsent(r[2], k -> new ArrayList<>()).add(o);
        }));
    }

    /** Applies "field=value" args ($id, $now, $param, "|from>to" maps it; @field copies, @a@b joins, @field*param multiplies, #field counts one of the item's own fields) and "sel:markParam:valueParam:mark=field,..." args. */
    private static void assign(JsonObject item, List<String> args, Map<String, String> p, String id) {
        for (String a : args) {
            if (a.startsWith("sel:")) {
                String[] s = a.split(":");
                for (String pick : s[3].split(",")) {
                    if (pick.split("=")[0].equals(p.get(s[1]))) {
                        item.addProperty(pick.split("=")[1], "7".equals(p.get(s[1])) ? "1" : p.getOrDefault(s[2], ""));
                    }
                }
            } else if (a.matches("\\w+=[@#]\\w+(\\*\\w+)?")) {
                JsonElement f = item.get(a.substring(a.indexOf('=') + 2).split("\\*")[0]);
                if (f != null || a.contains("#")) {
                    item.add(a.split("=")[0], a.contains("#") ? new JsonPrimitive(String.valueOf(f == null ? 0 : f.getAsJsonArray().size()))
                            : a.contains("*") ? new JsonPrimitive(money(Double.parseDouble(str(f)) * Double.parseDouble(p.getOrDefault(a.split("\\*")[1], "0")))) : f);
                }
            } else if (a.matches("\\w+=.*")) {
                String[] v = Pattern.compile("@(\\w+)").matcher(a.substring(a.indexOf('=') + 1)).replaceAll(m -> Matcher.quoteReplacement(str(item.get(m.group(1))))).replace("$id", id).replace("$now", now()).replace("$ms", String.valueOf(System.currentTimeMillis())).split("\\|");
                String value = v[0].startsWith("$") ? p.getOrDefault(v[0].substring(1), "") : v[0];
                for (int m = 1, found = 0; m < v.length && found == 0; m++) {
                    found = v[m].startsWith(value + ">") ? 1 : 0;
                    value = found == 1 ? v[m].substring(value.length() + 1) : value;
                }
                item.addProperty(a.split("=")[0], value);
            }
        }
    }

    /** The user's login password: seed users without a loginPwd have 123456. */
    private static String pwd(JsonObject user) {
        return user.has("loginPwd") ? str(user.get("loginPwd")) : "123456";
    }

    private static JsonObject me(HttpExchange ex, Map<String, String> p) {
        String token = p.getOrDefault("user_token", "");
        if (token.isEmpty()) {
            token = ex.getRequestHeaders().getOrDefault("user_token", List.of("")).get(0);
        }
        String bearer = ex.getRequestHeaders().getOrDefault("Authorization", List.of("")).get(0).replace("Bearer ", "");
        for (JsonObject u : Stream.concat(store.getOrDefault("users", List.of()).stream(), store.getOrDefault("coaches", List.of()).stream()).toList()) {
            if ((!token.isEmpty() && token.equals(str(u.get("userToken")))) || (token.isEmpty() && !bearer.isEmpty() && bearer.equals(str(u.get("accessToken"))))) {
                return u;
            }
        }
        return null;
    }

    /** Query string, url-encoded and multipart fields into p; multipart files into uploads (file name to bytes). */
    private static void read(HttpExchange ex, Map<String, String> p, Map<String, byte[]> uploads) throws IOException {
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getOrDefault("Content-Type", List.of("")).get(0);
        if (!type.startsWith("multipart/")) {
            form(new String(body, StandardCharsets.UTF_8), p);
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                uploads.put(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /**
     * Copies a fixed answer, with each "@collection" string replaced by that collection's items ("@collection?field=value&...": those
     * with these values, "field!=value" those without it, where "$field" is the user's field and "%param" the param, "range:field" those
     * he may see (see seen()); "@@...": the first
     * of them, "@@collection.field...": its field ("0" if none); "#...": how many; "#collection+field...": the sum of their field), "$field" by the user's field.
     */
    private static JsonElement resolve(JsonElement e, JsonObject me, Map<String, String> p) {
        if (e == null) {
            return new JsonPrimitive("");
        }
        if (e.isJsonPrimitive() && e.getAsString().matches("[@#].*")) {
            String[] q = e.getAsString().replaceFirst("^[@#]+", "").split("[?&]"), sum = q[0].split("[+.]");
            JsonArray a = new JsonArray();
            double total = 0;
            for (JsonObject i : store.getOrDefault(sum[0], new ArrayList<>())) {
                if (Arrays.stream(q).skip(1).map(c -> c.split("=")).allMatch(c -> c[0].startsWith("range:") ? seen(i, c[0].substring(6), me) : c[0].endsWith("!") != str(i.get(c[0].replace("!", ""))).equals(c[1].startsWith("%") ? p.get(c[1].substring(1))
                        : c[1].startsWith("$") ? (me == null ? null : str(me.get(c[1].substring(1)))) : c[1]))) {
                    a.add(i);
                    total += sum.length > 1 && e.getAsString().startsWith("#") ? Double.parseDouble(str(i.get(sum[1]))) : 1;
                }
            }
            return e.getAsString().startsWith("#") ? new JsonPrimitive(money(total)) : !e.getAsString().startsWith("@@") ? a : sum.length > 1 ? (a.size() > 0 ? a.get(0).getAsJsonObject().get(sum[1]) : new JsonPrimitive("0"))
                    : a.size() > 0 ? a.get(0) : new JsonObject();
        }
        if (e.isJsonPrimitive() && e.getAsString().startsWith("$") && me != null) {
            return new JsonPrimitive(str(me.get(e.getAsString().substring(1))));
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), resolve(x.getValue(), me, p)));
            return o;
        }
        return e.deepCopy();
    }

    private static JsonObject find(List<JsonObject> coll, String param, String value) {
        return coll.stream().filter(i -> field(i, param) != null && value.equals(str(i.get(field(i, param))))).findFirst().orElse(null);
    }

    /** The item's key that names the same thing as param (case and underscores aside). */
    private static String field(JsonObject item, String param) {
        String n = param.replace("_", "").toLowerCase();
        return item.keySet().stream().filter(k -> k.replace("_", "").toLowerCase().equals(n)).findFirst().orElse(null);
    }

    private static JsonObject reply(int code, String message, Object result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("result", result instanceof JsonElement ? (JsonElement) result : new JsonPrimitive(String.valueOf(result)));
        return r;
    }

    private static JsonElement parse(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String camel(String s) {
        StringBuilder b = new StringBuilder();
        for (String w : s.split("_")) {
            b.append(b.length() == 0 || w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1));
        }
        return b.toString();
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject item, String field) {
        return Double.parseDouble(str(item.get(field)));
    }

    private static long num(String s, long fallback) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
