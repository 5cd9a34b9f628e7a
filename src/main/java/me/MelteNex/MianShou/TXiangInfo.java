package me.MelteNex.MianShou;

/**
 * View state for face pictures; pic is fixed at 8 picture numbers.
 */
class TXiangInfo
{
	int[] pic; // 对应的图片编号
	int   count;// 图的个数
	int  other;   // 图后附加文字的条数
    int  uString; // 标题后第一条文字在id100中的序号
    TXiangInfo()
    { 
    	pic = new int[8];
    }
}
