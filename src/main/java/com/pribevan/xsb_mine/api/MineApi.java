/*
 * Declares the user-centre network endpoints, one method each. The GET or POST annotation gives
 * the path, and the return type is a BaseTask wrapping an RT of the response. A request object is
 * the only parameter; getAvatarList, getAccountDetails, uploadFile, getFunctionSwitches and
 * getFirstLoginSwitch take none. Write calls such as nickname, portrait, like, comment-delete and
 * message-delete return plain BaseResponse, while the favourite, dynamic and comment list reads
 * take a MinePageRequest.
 */
package com.pribevan.xsb_mine.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.response.MineAccountDetailsResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.UploadFileResponse;

/**
 * getAccountDetails and getFunctionSwitches are the only methods marked with MvpNetIsCache, both
 * with CacheMode.AFTER. MineCommentResponse serves two lists: account_comment/comment_list for the
 * user's own comments and account_dynamic/dynamic_list for received dynamics.
 */
public interface MineApi {

    /**
     * 更新昵称
     */
    @POST("account/update_nick_name")
    BaseTask<RT<BaseResponse>> updateNickname(NicknameRequest request);

    /**
     * 举报
     */
    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> submitNewsReport(ReportNewsRequest request);

    /**
     * 意见反馈
     */
    @POST("account/add_suggest")
    BaseTask<RT<BaseResponse>> submitSuggestion(SubmitRequest request);

    /**
     * 点赞评论
     */
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(ZanCommentRequest request);

    /**
     * 获取用户头像列表
     */
    @GET("account/portrait_list")
    BaseTask<RT<AvatarListResponse>> getAvatarList();

    /**
     * 修改头像
     */
    @POST("account/update_portrait")
    BaseTask<RT<BaseResponse>> updatePortrait(AvatarRequest request);

    /**
     * 我的收藏->收藏的新闻列表
     */
    @GET("favorite/collect_list")
    BaseTask<RT<MineFavouriteResponse>> getFavouriteList(MinePageRequest request);

    /**
     * 收藏
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectFavourite(MineFavouriteRequest request);

    /**
     * 我的收藏->收藏的活动列表
     */
    @GET("favorite/collect_activity_list")
    BaseTask<RT<MineActivityResponse>> getFavouriteActivityList(MinePageRequest request);

    /**
     * 我的评论->收到的动态列表
     */
    @GET("account_dynamic/dynamic_list")
    BaseTask<RT<MineCommentResponse>> getDynamicList(MinePageRequest request);

    /**
     * 我的评论->动态消息通知
     */
    @GET("account_dynamic/dynamic_notice")
    BaseTask<RT<MessageResponse>> getDynamicNotice(MinePageRequest request);

    /**
     * 账户明细
     */
    @GET("user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailsResponse>> getAccountDetails();

    /**
     * 上传文件
     */
    @POST("file/upload")
    BaseTask<RT<UploadFileResponse>> uploadFile();

    /**
     * 设置用户推荐码
     */
    @POST("account/update_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateRefCode(InvitationCodeRequest request);

    /**
     * 获取功能开关列表
     */
    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<FunctionSwitcherResponse>> getFunctionSwitches();

    /**
     * 删除评论
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest request);

    /**
     * 我的评论列表
     */
    @GET("account_comment/comment_list")
    BaseTask<RT<MineCommentResponse>> getCommentList(MinePageRequest extras);

    /**
     * 首次登录后返回的邀请入口开关
     */
    @GET("account/first_login")
    BaseTask<RT<InvitationSwitchResponse>> getFirstLoginSwitch();

    /**
     * 删除动态消息通知
     */
    @POST("account_dynamic/delete")
    BaseTask<RT<BaseResponse>> deleteMessage(DeleteMessageRequest request);

}
