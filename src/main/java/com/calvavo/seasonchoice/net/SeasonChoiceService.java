/*
 * Retrofit description of the backend API, where each method returns an RxJava Observable of a
 * BaseRes wrapper around that endpoint's response type. Every call POSTs to the same relative path
 * ".", so the URL does not pick the operation. The "Type" value picks it, and the arguments travel
 * as text in "cPutText". Most methods send these as form-encoded fields. Four methods (upLoadFile,
 * register, commitWish, improveCompanyInfo) are multipart instead: they send files as a
 * MultipartBody.Part, or as a PartMap of named RequestBody values in commitWish. upLoadFile sends
 * no cPutText at all.
 */
package com.calvavo.seasonchoice.net;

import com.calvavo.seasonchoice.net.bean.BaseRes;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobaCountryRes;
import com.calvavo.seasonchoice.ui.abroad.bean.GlobalListRes;
import com.calvavo.seasonchoice.ui.abroad.buy.bean.BuyDataRes;
import com.calvavo.seasonchoice.ui.abroad.see.bean.SeeDataRes;
import com.calvavo.seasonchoice.ui.collect.bean.CollectRes;
import com.calvavo.seasonchoice.ui.customservice.bean.CSDetailRes;
import com.calvavo.seasonchoice.ui.customservice.bean.CSListRes;
import com.calvavo.seasonchoice.ui.goods.bean.GoodsRes;
import com.calvavo.seasonchoice.ui.home.open.bean.OpenRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendListRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.RecommendRes;
import com.calvavo.seasonchoice.ui.home.recommend.bean.SeckillRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortListRes;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortTypeRes;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectDetailRes;
import com.calvavo.seasonchoice.ui.home.subject.bean.SubjectRes;
import com.calvavo.seasonchoice.ui.login.bean.LoginRes;
import com.calvavo.seasonchoice.ui.login.bean.ThirdLoginRes;
import com.calvavo.seasonchoice.ui.mergesend.bean.MergeSendRes;
import com.calvavo.seasonchoice.ui.message.bean.MessageRes;
import com.calvavo.seasonchoice.ui.mine.bean.WebTokenRes;
import com.calvavo.seasonchoice.ui.openshop.bean.ShopDetailRes;
import com.calvavo.seasonchoice.ui.order.commit.bean.CommitOrdersRes;
import com.calvavo.seasonchoice.ui.order.detail.bean.OrderDetailRes;
import com.calvavo.seasonchoice.ui.order.list.bean.OrderListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayRes;
import com.calvavo.seasonchoice.ui.register.bean.RegisterRes;
import com.calvavo.seasonchoice.ui.register.bean.VercodeRes;
import com.calvavo.seasonchoice.ui.selfsend.bean.SelfSendReposityRes;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendRes;
import com.calvavo.seasonchoice.ui.setting.address.bean.AddressRes;
import com.calvavo.seasonchoice.ui.setting.ticket.bean.TicketRes;
import com.calvavo.seasonchoice.ui.setting.user.bean.UserRes;
import com.calvavo.seasonchoice.ui.shoppingcar.bean.ShoppingCarRes;
import com.calvavo.seasonchoice.ui.wish.bean.SeeWishRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishDetailRes;
import com.calvavo.seasonchoice.ui.wish.bean.WishRes;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Because "." resolves against the Retrofit base URL, all endpoints move together if that base URL
 * changes. Methods typed with raw BaseRes declare no payload type, so callers read only the
 * wrapper's own fields. getThirdPayList is the one method whose payload is a List rather than a
 * single object. Multipart methods take RequestBody for Type and cPutText rather than String, so
 * callers must wrap those texts themselves. getGlobalOrderList spells out the order package's
 * GlobalListRes in full, because the abroad package's class of the same simple name is already
 * imported.
 */
public interface SeasonChoiceService {

    //登录
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<LoginRes>> login(@Field("Type") String type, @Field("cPutText") String JsonData);

    //文件上传
    @Multipart
    @POST(".")
    Observable<BaseRes> upLoadFile(@Part("Type") RequestBody type, @Part MultipartBody.Part file);

    //获取验证码
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<VercodeRes>> getVercode(@Field("Type") String type, @Field("cPutText") String JsonData);

    //注册
    @Multipart
    @POST(".")
    Observable<BaseRes<RegisterRes>> register(@Part("Type") RequestBody type, @Part("cPutText") RequestBody JsonData, @Part MultipartBody.Part file);

    //重置密码
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> resetPassword(@Field("Type") String type, @Field("cPutText") String JsonData);

    //忘记密码
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<RegisterRes>> forgetPassword(@Field("Type") String type, @Field("cPutText") String JsonData);

    //商品分类
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SortTypeRes>> getSortCate(@Field("Type") String type, @Field("cPutText") String JsonData);

    //商品分类内容
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SortContentRes>> getSortContent(@Field("Type") String type, @Field("cPutText") String JsonData);

    //商品列表
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SortListRes>> getSortListData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //环球代购
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<GlobaCountryRes>> getCountryListData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //环球代购商品列表
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<GlobalListRes>> getCountryBuyData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //商品收藏
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<CollectRes>> getCollectData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //收藏/取消收藏商品
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> collectGoods(@Field("Type") String type, @Field("cPutText") String JsonData);

    //地址管理
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<AddressRes>> getAddress(@Field("Type") String type, @Field("cPutText") String JsonData);

    //添加地址
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> addAddres(@Field("Type") String type, @Field("cPutText") String putText);

    //设为默认地址
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> defaultAddres(@Field("Type") String type, @Field("cPutText") String putText);

    //删除地址
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> deleAddres(@Field("Type") String type, @Field("cPutText") String putText);

    //联系客服
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<CSListRes>> getServiceList(@Field("Type") String type, @Field("cPutText") String JsonData);

    //客服详情
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<CSDetailRes>> getServiceDetail(@Field("Type") String type, @Field("cPutText") String JsonData);

    //购物车
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<ShoppingCarRes>> getShoppingCarData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //addToShoppingCar
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> addToShoppingCar(@Field("Type") String type, @Field("cPutText") String JsonData);

    //deleShoppingCar
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> deleShoppingCar(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取订单页数据
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<CommitOrdersRes>> getCommitOrdersData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //根据预售订单找返回商城订单
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<CommitOrdersRes>> getCommitOrderDetailData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //根据预售单提交商城订单
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> commitOrder(@Field("Type") String type, @Field("cPutText") String JsonData);

    //商品详情数据
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<GoodsRes>> getGoodsData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //优惠券
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<TicketRes>> getTicketData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //发票新增、修改、删除
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> editTicket(@Field("Type") String type, @Field("cPutText") String JsonData);

    //支付方式获取
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<ThirdPayRes>> getThirdPayData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //消息列表
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<MessageRes>> getMessageData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //预售购买
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<BuyDataRes>> getBuyDetail(@Field("Type") String type, @Field("cPutText") String JsonData);

    //预售查看
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SeeDataRes>> getSeeDetail(@Field("Type") String type, @Field("cPutText") String JsonData);


    //修改手机号
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> modifyTel(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取用户信息
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<UserRes>> getUserData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //修改用户信息
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> modifyUserInfo(@Field("Type") String type, @Field("cPutText") String JsonData);

    //订单列表
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<OrderListRes>> getOrdersData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //订单取消
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> cancleOrder(@Field("Type") String type, @Field("cPutText") String JsonData);

    //订单确认
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> confirmOrder(@Field("Type") String type, @Field("cPutText") String JsonData);

    //订单详情
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<OrderDetailRes>> getOrderDetailData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //提交预约
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> commitGlobalSee(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取h5 token
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<WebTokenRes>> getWebToken(@Field("Type") String type, @Field("cPutText") String JsonData);

    //绑定三方账号
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> bindThirdAccount(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取代购订单
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<com.calvavo.seasonchoice.ui.order.global.bean.GlobalListRes>> getGlobalOrderList(@Field("Type") String type, @Field("cPutText") String JsonData);

    //上传心愿
    @Multipart
    @POST(".")
    Observable<BaseRes> commitWish(@Part("Type") RequestBody type, @Part("cPutText") RequestBody JsonData, @PartMap Map<String, RequestBody> files);

    //解绑三方账号
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> unbindThirdAccount(@Field("Type") String type, @Field("cPutText") String JsonData);

    //企业合作
    @Multipart
    @POST(".")
    Observable<BaseRes> improveCompanyInfo(@Part("Type") RequestBody type, @Part("cPutText") RequestBody JsonData, @Part MultipartBody.Part file);

    //申请售后
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes> applyService(@Field("Type") String type, @Field("cPutText") String JsonData);


    //获取三方支付数据
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<List<ThirdPayListRes>>> getThirdPayList(@Field("Type") String type, @Field("cPutText") String JsonData);

    //店铺详情
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<ShopDetailRes>> getShopDetailData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //优选推荐
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<RecommendRes>> getRecommendData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //优选推荐列表
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<RecommendListRes>> getRecommendListData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //卓越首发
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<ExcellenceRes>> getExcellenceDta(@Field("Type") String type, @Field("cPutText") String JsonData);

    //每日秒杀
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SeckillRes>> getSecKillData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //专题活动
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SubjectRes>> getSubjectData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //专题活动详细
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SubjectDetailRes>> getSubjectDetail(@Field("Type") String type, @Field("cPutText") String JsonData);


    //心愿主页
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<WishRes>> getWishData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //心愿查看
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SeeWishRes>> getSeeWishData(@Field("Type") String type, @Field("cPutText") String JsonData);


    //心愿详情
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<WishDetailRes>> getWishDetail(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取自提信息
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<SelfSendReposityRes>> getSelfSendReposity(@Field("Type") String type, @Field("cPutText") String JsonData);

    //自提信息提交
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<CommitSelfSendRes>> getSelfSendCommitData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取拼邮信息
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<MergeSendRes>> getMergeSend(@Field("Type") String type, @Field("cPutText") String JsonData);


    //获取开店信息
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<OpenRes>> getOpenData(@Field("Type") String type, @Field("cPutText") String JsonData);

    //获取三方登录信息
    @FormUrlEncoded
    @POST(".")
    Observable<BaseRes<ThirdLoginRes>> getThirdLoginInfo(@Field("Type") String type, @Field("cPutText") String JsonData);

}
