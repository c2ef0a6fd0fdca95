package com.raldeto.maiysdk.ui;

/**
 * Event code strings. Each constant name is its code with '-' replaced by '_', e.g. C_3_3 is
 * "C-3-3". Numbers are not contiguous (B-5 is followed by B-15, and C-3-2 and E-1-2 do not exist).
 * Each string is its own identifier, so existing values stay unchanged when codes are added.
 */
public class EventsConstant {

    /**
     * Interface fields are implicitly public static final, so each code is a compile-time
     * constant.
     */
    public interface A {
        // 登录
        String A_1 = "A-1";
        // 注册
        String A_2 = "A-2";
        // 游客登录
        String A_3 = "A-3";


    }

    public interface B {
        // B-1 首页 悬浮球
        String B_1 = "B-1";
        // B-2 首页 个人中心
        String B_2 = "B-2";
        // B-3 首页 在线客服
        String B_3 = "B-3";
        // B-4 首页 绑定手机
        String B_4 = "B-4";
        // B-5 首页 退出登录
        String B_5 = "B-5";
        // B-15 首页 礼包
        String B_15 = "B-15";

        // B-19 首页个人中心 金币账户-查看
        String B_19 = "B-19";
        // B-20 首页个人中心 金币账户-兑换
        String B_20 = "B-20";
        // B-21 首页个人中心 金币账户-金币明细
        String B_21 = "B-21";
        // B-22 首页个人中心 礼包列表
        String B_22 = "B-22";
        // B-23 首页个人中心 兑换信息
        String B_23 = "B-23";
        // B-24 首页个人中心 兑换记录
        String B_24 = "B-24";
        // B-25 首页个人中心 交易记录
        String B_25 = "B-25";
    }


    /**
     * Nested interfaces group codes by page. Refer to them by the full path, e.g.
     * EventsConstant.C.C_3.C_3_3.
     */
    public interface C {
        // 充值成功页

        interface C_1 {
            // 点击关闭按钮
            String C_1_1 = "C-1-1";
        }

        interface C_2 {
            String C_2_1 = "C-2-1";
            String C_2_2 = "C-2-2";
            String C_2_3 = "C-2-3";
            String C_2_4 = "C-2-4";
            String C_2_5 = "C-2-5";
        }

        interface C_3 {
            // 充值记录切换
            String C_3_1 = "C-3-1";
            // 充值记录-补单
            String C_3_3 = "C-3-3";
            // 充值记录-复制订单号
            String C_3_4 = "C-3-4";
        }

        interface C_4 {
            String C_4_1 = "C-4-1";
            String C_4_2 = "C-4-2";
        }
    }

    public interface D {
        interface D_1 {
            // D-1-1 积分 积分规则
            String D_1_1 = "D-1-1";
            // D-1-2 ⻓期总积分
            String D_1_2 = "D-1-2";
        }

        interface D_2 {
            // D-2-1 查看全部积分
            String D_2_1 = "D-2-1";
            // D-2-2 积分兑换-领取
            String D_2_2 = "D-2-2";
            // D-2-3 积分兑换-去完成
            String D_2_3 = "D-2-3";
        }

    }

    public interface E {

        interface E_1 {
            // E-1-1 查看客服
            String E_1_1 = "E-1-1";
            // 我的橙币
            String E_1_3 = "E-1-3";
            // 首充礼包入口
            String E_1_4 = "E-1-4";
        }

        interface E_2 {
            // E-2-1 复制
            String E_2_1 = "E-2-1";
            // E-2-2 服开服提醒
            String E_2_2 = "E-2-2";
        }

        interface E_3 {
            // E-3-1 查看详情
            String E_3_1 = "E-3-1";
            // E-3-2 新服开服提醒
            String E_3_2 = "E-3-2";
            // E-3-3 开服提醒-点击
            String E_3_3 = "E-3-3";
        }
    }
}
